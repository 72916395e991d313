/*
 * Turns account and item events into request messages and queues them on the client session. The
 * record methods resolve a name through ItemFilter and cover the current financial year.
 * insertTrackingRecord and insertTrackingDetails build the tracking requests only for users of
 * type "A" or with permission "35" or "68". updateItemDimensions and updateMedItemId send
 * maintenance requests, and updateMedItemId also updates the cached service item. Each request
 * goes to queueRequest, and no method here waits for a reply.
 */
package com.as.client.asui.common;

import java.util.Date;

import com.as.common.messages.Account;
import com.as.common.messages.AccountTrackingRequest;
import com.as.common.messages.DimensionUpdateRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemTrackingRequest;
import com.as.common.messages.MedItemLinkRequest;

public final class TrackingRecorder {
    private static TrackingRecorder instance = null;
    private final ClientSession appContext = ClientSession.getInstance();

    public TrackingRecorder() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static TrackingRecorder getInstance() {
        if (instance == null) {
            instance = new TrackingRecorder();
        }
        return instance;
    }
    public final void recordMasterTracking(String accountName) {
        ItemFilter itemFilter = ItemFilter.getInstance();
        Account selectedAccount = itemFilter.getAccountByName(accountName);
        if (selectedAccount != null) {
            // Sends event "A" for the found account, from the start to the end of the current
            // financial year.
            insertTrackingRecord(selectedAccount.getId(), appContext.getFinancialYear().getStartDate(), appContext.getFinancialYear().getEndDate(),"A");
        } else {
            DialogUtils.showError(null, "Error in getting master details for "+accountName);
        }
    }
    
    /**
     * Returns 1 once the request is queued. It returns 0 when the user is neither type "A" nor
     * holds permission "35", or when the account id is not in the session's id map. An id of -1
     * sends account id 0 with no name or code. Otherwise the duplicate flag is set from
     * MessageCache.isBankOrCash.
     */
    public static int insertTrackingRecord(long accountId,Date fromDate, Date toDate,String eventName) {
        ClientSession session = ClientSession.getInstance();
        if(!session.getCache().getUserType().equals("A") && !session.isAllowed("35")){
            return 0;
        }
        AccountTrackingRequest request = new AccountTrackingRequest();
        if (accountId == -1) {
            request.setAccountId(0L);
        } else {
            Account account = (Account)ClientSession.getInstance().getEntriesById().get(accountId);
            if (account == null) {
                return 0;
            }
            request.setAccountId(account.getId());
            request.setAccountName(account.getName());
            request.setAccountCode(account.getCode());
            request.setDuplicateRequest(MessageCache.isBankOrCash(account.getId()));
        }
        request.setFromDate(DateFormatter.toSqlDate(fromDate));
        request.setToDate(DateFormatter.toSqlDate(toDate));
        request.setSettingsValue(session.getSettings().getSettingsValue());
        request.setEventName(eventName);

        session.queueRequest(request);
        return 1;
    }
    
    public final void recordServiceTracking(String accountName) {
        ItemFilter itemFilter = ItemFilter.getInstance();
        ItemMaster selectedAccount = itemFilter.getItemByName(accountName);
        if (selectedAccount != null) {
            // Uses -1 for both month values, event type 0 and null params.
            insertServiceTracking(selectedAccount.getId(), appContext.getFinancialYear().getStartDate(), appContext.getFinancialYear().getEndDate(),-1L,-1L,0L,null);
        } else {
            DialogUtils.showError(null, "Error in getting master details for "+accountName);
        }
    }
    
    public final void insertServiceTracking(long itemId, java.util.Date fromDate,
            Date toDate,long tMonth,long bMonth,long eventType,String params) {
        // Passes null for the old value, fail message, user name and flag message.
        insertTrackingDetails(itemId, fromDate, toDate, tMonth, bMonth, eventType, params,null,null,null,null);
    }
    
    public final void insertTrackingDetails(long itemId, java.util.Date fromDate,
            Date toDate,long tMonth,long bMonth,long eventType,String params,String oldValue,String failMessage,String userName,String flagMessage) {
        // A user who is not type "A" and lacks permission "68" gets no request and no message.
        if(ClientSession.getInstance().getCache().getUserType().equals("A") || ClientSession.getInstance().isAllowed("68")){
            ItemTrackingRequest request = new ItemTrackingRequest();
            // The item must be in the session's id map, because it is dereferenced with no null
            // check. Items of type 21 are refused with an error dialog.
            ItemMaster selectedItem = (ItemMaster)ClientSession.getInstance().getVoucherItemsById().get((Object)itemId);
            if(selectedItem.getItemType() == 21L){
                DialogUtils.showError(null, "No tracking available for service Item");
                return;
            }
            request.setItemId(selectedItem.getId());
            request.setItemName(selectedItem.getName());
            request.setItemCode(selectedItem.getCode());
            // Stock is read with both extra arguments set to 0.
            request.setStock(ComponentUtils.getInstance().getStock(selectedItem.getId(), 0L, 0L));
            request.setUnit(selectedItem.getUnit());
            request.setFromDate(DateFormatter.toSqlDate(fromDate));
            request.setToDate(DateFormatter.toSqlDate(toDate));
            request.setMsg_key(params);
            request.setTMonth(tMonth);
            request.setBMonth(bMonth);
            request.setEventType(eventType);
            request.setOldName(oldValue);
            request.setFailMessage(failMessage);
            request.setUserName(userName);
            request.setFlagMessage(flagMessage);
            appContext.queueRequest(request);
        }
    }

    public final void updateItemDimensions(DimensionUpdateRequest master) {
        // The old name must be non-empty. It is used to look up the Length and Breadth attributes,
        // and longValue drops any fraction before both are stored. Otherwise the method only
        // prints "No Data....".
        if (master.getOldName() != null && !master.getOldName().isEmpty()) {
            ComponentUtils componentUtils = ComponentUtils.getInstance();
            master.setLength(componentUtils.getAttributeValue("Length", master.getOldName(),false).longValue());
            master.setBreadth(componentUtils.getAttributeValue("Breadth", master.getOldName(),false).longValue());
            master.setAction("CLEAR_USAGE_LBH");
            master.setModuleName("FIN");
            appContext.queueRequest(master);
        } else {
            System.out.println("No Data....");
        }
    }

    /**
     * Queues a request that links the item to hisId. If the item is in the service-item cache, it
     * then sets the cached entry's sis id and stores it again under the same id and its code.
     */
    public final void updateMedItemId(long oldIid, long hisId) {
        MedItemLinkRequest entry = new MedItemLinkRequest();
        entry.setSisId(hisId);
        entry.setItemId(oldIid);
        entry.setAction("UPDATE_MED_ITEM_ID");
        entry.setModuleName("CLINIC");
        appContext.queueRequest(entry);
        ServiceItem oldLinkEntry=(ServiceItem) AppContext.getInstance().getServiceItems().get(oldIid);
        if (oldLinkEntry != null) {
            oldLinkEntry.setSis_id(hisId);
            AppContext.getInstance().getServiceItems().put(oldIid, oldLinkEntry.getCode(), oldLinkEntry);
        }
    }
}
