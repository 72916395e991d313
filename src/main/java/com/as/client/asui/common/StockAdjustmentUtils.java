package com.as.client.asui.common;

import java.sql.Date;
import java.util.Vector;

import com.as.common.ItemTransaction;
import com.as.common.messages.Account;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.StockUpdateMessage;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.NumberUtils;

/**
 * Utility class for applying stock adjustments against the financial year boundaries.
 * Handles both account-level and item-level adjustments.
 */
public final class StockAdjustmentUtils {
    
    // Session and formatting instances
    private static final ClientSession session = ClientSession.getInstance();
    /**
     * Static finals are read once, when the class loads, so the formatter and financial year
     * bounds never change for the rest of the session.
     */
    private static final DateFormatter formatter = session.getSettingsObject();
    
    // Financial year boundaries
    private static final Date fyStartDate = session.getFinancialYear().getStartDate();
    private static final Date fyEndDate = session.getFinancialYear().getEndDate();
    
    /**
     * Applies stock adjustments based on the provided message.
     * Processes both account-level and line-level adjustments.
     *
     * @param message StockUpdateMessage containing adjustment data
     */
    public static void applyAdjustments(StockUpdateMessage message) {
        // Accounts are adjusted before item lines, and both use the message's financial-year-from
        // date as the transaction date.
        Vector<Account> items = message.getAccounts();
        Vector<ItemTransaction> lines = message.getItemTransactions();
        java.util.Date date = message.getFy_from_date();
        
        applyItemAdjustments(items, date);
        applyLineAdjustments(lines, date);
    }
    
    /**
     * Applies adjustments to accounts.
     * 
     * @param items Accounts to adjust
     * @param date Transaction date
     */
    public static void applyItemAdjustments(Vector<Account> items, java.util.Date date) {
        // Null or empty input returns at once and queues no flag request.
        if (items == null || items.isEmpty()) {
            return;
        }
        
        // Track NL items for batch processing
        Vector<Long> nlItemIds = new Vector<>();
        
        // Each account is handled inside its own try, so one failing account is logged and the
        // others are still adjusted.
        for (Account item : items) {
            try {
                // Check if item exists in cache
                if (!session.getEntriesById().containsKey(item.getId())) {
                	// An account missing from the cache is skipped and its id collected. All such
                	// ids are sent together in one "NL" flag request after the loop, even when the
                	// date is null.
                	nlItemIds.add(item.getId());
                    continue;
                }
                // A cached account with no date is left unchanged.
                if (date == null) {
                    continue;
                }
                processItemAdjustment(item, date);
                
            } catch (Exception e) {
                // Log error but continue processing other items
                e.printStackTrace();
            }
        }
        
        // Send batch update for NL items if any
        if (!nlItemIds.isEmpty()) {
            FlagUpdateRequest flagUpdateRequest = new FlagUpdateRequest();
            flagUpdateRequest.setIds(nlItemIds);
            flagUpdateRequest.setFlag("NL");
            session.queueRequest(flagUpdateRequest);
        }
    }
    
    /**
     * Processes adjustment for a single account.
     * 
     * @param item Account to adjust
     * @param date Transaction date
     */
    private static void processItemAdjustment(Account item, java.util.Date date) {
        // Get master account from cache
        Account masterItem = (Account) session.getEntriesById().get(item.getId());
        ItemGroup ledgerRef = (ItemGroup) session.getLedgerRefsById().get(masterItem.getGroupId());
        
        // Process opening adjustments if before financial year start
        if (fyStartDate.compareTo(date) == 1) {
            processDebitAdjustment(masterItem, ledgerRef, item);
        }
        
        // Process closing adjustments if on or before financial year end
        if (fyEndDate.compareTo(date) >= 0 && 
            (ledgerRef.isItemGroup() || !ledgerRef.isItemGroup() && fyStartDate.compareTo(date) != 1)) {
            processCreditAdjustment(masterItem, ledgerRef, item);
        }
    }
    
    /**
     * Processes opening balance adjustment.
     * 
     * @param masterItem Master account
     * @param ledgerRef Ledger reference
     * @param item Account to adjust
     */
    private static void processDebitAdjustment(Account masterItem, ItemGroup ledgerRef, Account item) {
        // Item groups add the amount to both the account's and the group's opening balance. Other
        // groups leave both untouched and only lower account 4's opening balance.
        if (ledgerRef.isItemGroup()) {
            // Account opening balance adjustment
            masterItem.setOpeningBalance(NumberUtils.sum(
                masterItem.getOpeningBalance(), 
                item.getClosingBalance()
            ));
            
            // Group opening balance adjustment
            ledgerRef.setOpeningBalance(NumberUtils.sum(
                ledgerRef.getOpeningBalance(), 
                item.getClosingBalance()
            ));
        } else {
            // Offset on account 4 for the opening balance of other groups
            Account cash = (Account) session.getBanksById().get(4L);
            // The amount is negated. For example, a closing balance of 500 lowers account 4's
            // opening balance by 500.
            cash.setOpeningBalance(cash.getOpeningBalance().add(
                DateFormatter.nonNull(item.getClosingBalance()).negate()
            ));
        }
    }
    
    /**
     * Processes closing balance adjustment.
     * 
     * @param masterItem Master account
     * @param ledgerRef Ledger reference
     * @param item Account item
     */
    private static void processCreditAdjustment(Account masterItem, ItemGroup ledgerRef, Account item) {
        // Account closing balance adjustment
        masterItem.setClosingBalance(NumberUtils.sum(
            masterItem.getClosingBalance(), 
            item.getClosingBalance()
        ));
        
        // Ledger closing balance adjustment
        ledgerRef.setClosingBalance(NumberUtils.sum(
            ledgerRef.getClosingBalance(), 
            item.getClosingBalance()
        ));
        
        // Offset on account 4 for the closing balance of other groups
        if (!ledgerRef.isItemGroup()) {
            // This offsets the closing amount just added to the master and ledger, for non-item
            // groups only.
            Account cash = (Account) session.getBanksById().get(4L);
            cash.setClosingBalance(cash.getClosingBalance().add(
                DateFormatter.nonNull(item.getClosingBalance()).negate()
            ));
        }
    }
    
    /**
     * Applies adjustments to ItemMaster lines.
     * 
     * @param lines Lines to adjust
     * @param date Transaction date
     */
    public static void applyLineAdjustments(Vector<ItemTransaction> lines, java.util.Date date) {
        // With no lines, no flag request is queued.
        if (ArrayUtils.isEmpty(lines)) {
            return;
        }
        
        // Track NI items for batch processing
        Vector<Long> niItemIds = new Vector<>();
        
        for (ItemTransaction line : lines) {
            try {
                // Check if voucher item exists in cache
                if (!session.getVoucherItemsById().containsKey(line.getItemId())) {
                    // A line whose item is not cached is skipped; its item id goes into one "NI"
                    // flag request after the loop.
                    niItemIds.add(line.getItemId());
                    continue;
                }
                
                // No null-date check here. With a null date the opening step is skipped, but the
                // year-end comparison throws. The inner catch logs it, so batch and store tracking
                // is skipped for that line.
                processLineAdjustment(line, date);
                
            } catch (Exception e) {
                // Log error but continue processing other lines
                e.printStackTrace();
            }
        }
        
        // Send batch update for NI items if any
        if (!niItemIds.isEmpty()) {
            FlagUpdateRequest flagUpdateRequest = new FlagUpdateRequest();
            flagUpdateRequest.setIds(niItemIds);
            flagUpdateRequest.setFlag("NI");
            session.queueRequest(flagUpdateRequest);
        }
    }
    
    /**
     * Processes adjustment for a single line.
     * 
     * @param line ItemTransaction to adjust
     * @param date Transaction date
     */
    private static void processLineAdjustment(ItemTransaction line, java.util.Date date) {
        // Get voucher item from cache
        ItemMaster item = (ItemMaster) session.getVoucherItemsById().get(line.getItemId());
        
        try {
            ItemGroup ledgerRef = (ItemGroup) session.getLedgerRefsById().get(item.getGroupId());
            
            // Process opening balance adjustments
            if (date != null && fyStartDate.compareTo(date) == 1) {
                adjustLineOpeningBalance(item, line, ledgerRef);
            }
            
            // Process closing balance adjustments for dates before financial year end
            if (fyEndDate.compareTo(date) == 1) {
                adjustLineClosingBalance(item, line, ledgerRef, date);
            }
            
            // Handle batch and store tracking
            processBatchAndStore(item, line, date);
            
        } catch (Exception e) {
            // Log error but continue processing other lines
            e.printStackTrace();
        }
    }
    
    /**
     * Adjusts line opening balance.
     * 
     * @param item Voucher item
     * @param line ItemTransaction
     * @param ledgerRef Ledger reference
     */
    private static void adjustLineOpeningBalance(ItemMaster item, ItemTransaction line, ItemGroup ledgerRef) {
        // Item opening balance adjustments
        item.setTotalQuantity(NumberUtils.sum(
            item.getTotalQuantity(), 
            line.getTotalQuantity()
        ));
        
        item.setOpeningQuantity(NumberUtils.sum(
            item.getOpeningQuantity(), 
            line.getQuantity()
        ));
        
        item.setOpeningValue(NumberUtils.sum(
            item.getOpeningValue(), 
            line.getValue()
        ));
        
        // Group opening balance adjustment
        ledgerRef.setOpeningBalance(NumberUtils.sum(
            ledgerRef.getOpeningBalance(), 
            line.getValue()
        ));
        
        // Opening balance adjustment on account 4
        Account cash = (Account) session.getBanksById().get(4L);
        // Added, not negated as on the account path. For example, a line value of 300 raises
        // account 4's opening balance by 300.
        cash.setOpeningBalance(cash.getOpeningBalance().add(
            DateFormatter.nonNull(line.getValue())
        ));
    }
    
    /**
     * Adjusts line closing balance.
     * 
     * @param item Voucher item
     * @param line ItemTransaction
     * @param ledgerRef Ledger reference
     * @param date Transaction date
     */
    private static void adjustLineClosingBalance(ItemMaster item, ItemTransaction line, ItemGroup ledgerRef, java.util.Date date) {
        // Item closing balance adjustments
        item.setTotalQuantity(NumberUtils.sum(
            item.getTotalQuantity(), 
            line.getQuantity()
        ));
        
        item.setClosingValue(NumberUtils.sum(
            item.getClosingValue(), 
            line.getValue()
        ));
        
        item.setClosingQuantity(NumberUtils.sum(
            item.getClosingQuantity(), 
            line.getQuantity()
        ));
        
        // Group closing balance adjustment
        ledgerRef.setClosingBalance(NumberUtils.sum(
            ledgerRef.getClosingBalance(), 
            line.getValue()
        ));
        
        // Closing balance adjustment on account 4
        if (fyStartDate.compareTo(date) != 1) {
            // Account 4's closing balance moves only for dates on or after the year start.
            Account cash = (Account) session.getBanksById().get(4L);
            cash.setClosingBalance(cash.getClosingBalance().add(
                DateFormatter.nonNull(line.getValue())
            ));
        }
    }
    
    /**
     * Processes batch and store tracking for the item's lines.
     * 
     * @param item Voucher item
     * @param line ItemTransaction
     * @param date Transaction date
     */
    private static void processBatchAndStore(ItemMaster item, ItemTransaction line, java.util.Date date) {
        // When the item already has tracking lines, this line is merged into them. Otherwise a new
        // vector holds this line alone, and it is added to the new-transaction list.
        if (ArrayUtils.isNotEmpty(item.getTransactions())) {
            mergeLine(line, item.getTransactions(), date);
        } else {
            // No existing store tracking, create new
            item.setTransactions(new Vector<>());
            AppContext.getInstance().getNewTransactions().add(line);
            item.getTransactions().add(line);
        }
    }
    
    /**
     * Merges a line into existing batch/store vector, or adds as new if no match.
     * 
     * @param newLine New line to merge
     * @param existingLines Existing lines vector
     * @param date Transaction date
     */
    private static void mergeLine(ItemTransaction newLine, Vector<ItemTransaction> existingLines, java.util.Date date) {
        // A null line is ignored.
        if (newLine == null) {
            return;
        }
        
        if (existingLines == null) {
            existingLines = new Vector<>();
        }
        
        boolean found = false;
        
        // The loop does not stop at the first match, so every existing line with the same user id
        // and machine gets the sums.
        for (int i = 0; existingLines.size() > i; i++) {
            ItemTransaction existingLine = existingLines.elementAt(i);
            
            if (existingLine.getUserId() == newLine.getUserId() && 
                existingLine.getUserMachine() == newLine.getUserMachine()) {
                
                // Update opening quantity if before FY start
                if (fyStartDate.compareTo(date) > 0) {
                    existingLine.setOpeningQuantity(NumberUtils.sum(
                        existingLine.getOpeningQuantity(), 
                        newLine.getQuantity()
                    ));
                }
                
                // Update closing figures if before FY end
                if (fyEndDate.compareTo(date) > 0) {
                    existingLine.setValue(NumberUtils.sum(
                        existingLine.getValue(), 
                        newLine.getValue()
                    ));
                    
                    existingLine.setQuantity(NumberUtils.sum(
                        existingLine.getQuantity(), 
                        newLine.getQuantity()
                    ));
                }
                
                // Update totals
                existingLine.setReceivedQuantity(NumberUtils.sum(
                    existingLine.getReceivedQuantity(), 
                    newLine.getReceivedQuantity()
                ));
                
                existingLine.setIssuedQuantity(NumberUtils.sum(
                    existingLine.getIssuedQuantity(), 
                    newLine.getIssuedQuantity()
                ));
                
                existingLine.setReceivedValue(NumberUtils.sum(
                    existingLine.getReceivedValue(), 
                    newLine.getReceivedValue()
                ));
                
                existingLine.setIssuedValue(NumberUtils.sum(
                    existingLine.getIssuedValue(), 
                    newLine.getIssuedValue()
                ));
                
                existingLine.setAdjustedQuantity(NumberUtils.sum(
                    existingLine.getAdjustedQuantity(), 
                    newLine.getAdjustedQuantity()
                ));
                
                found = true;
            }
        }
        
        if (!found) {
            // An unmatched line is recorded in the app's new-transaction list and appended to the
            // item's lines.
            AppContext.getInstance().getNewTransactions().add(newLine);
            existingLines.add(newLine);
        }
    }
}
