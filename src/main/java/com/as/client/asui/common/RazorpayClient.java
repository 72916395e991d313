/*
 * Queries the Razorpay REST API for payments, for payments on one QR code and for the list of QR
 * codes, and turns a returned payment page into annotated PaymentItem objects. The gateway
 * settings come from the first cached cart branch of type 4, which is kept in a static field once
 * found. Both payment fetches first check a two-minute throttle stored in AppPreferences.
 * buildAuthHeader, which every fetch calls, writes the request time that this throttle reads, so
 * each fetch that reaches the header step opens a new wait window. Exceptions from building or
 * sending the request are printed and shown in an error dialog, and the caller still receives a
 * response object.
 */
package com.as.client.asui.common;

import com.as.common.ApiResponse;
import com.as.common.messages.cart.Cart;
import com.as.common.paymentGatewayMessages.GatewayInfo;
import com.as.common.paymentGatewayMessages.PaymentItem;
import com.as.common.paymentGatewayMessages.PaymentPage;
import com.as.common.utils.AppPreferences;
import com.as.common.utils.HttpUtils;
import com.as.common.utils.StringUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RazorpayClient {
    private static Map<String, String> bankNames;
    private static Cart gateway;

    /**
     * Caches the first matching branch. While none is found the field stays null, so the stream
     * runs again on each call.
     */
    private static Cart getGateway() {
        if (gateway == null)
            gateway = (Cart) ClientCache.getInstance()
            .getCartBranches()
            .values()
            .stream()
            .filter(candidate -> candidate.getType() == 4)
            .findFirst()
            .orElse(null);
        return gateway;
    }

    /**
     * From and to are sent as decimal strings, and count is fixed at 100 per request.
     */
    public static ApiResponse fetchPayments(long from, long to) {
        ApiResponse response = new ApiResponse();
        // Returning here keeps the wait message on the response and sends no request.
        if (isRateLimited(response))
            return response;
        if (getGateway() == null) {
            response.setMessage("Invalid Payment Gateway");
            return response;
        }
        try {
            Map params = new HashMap();
            params.put("from", String.valueOf(from));
            params.put("to", String.valueOf(to));
            params.put("count", "100");
            // Builds the URL from the base URL, the /payments path and the query that
            // HttpUtils.buildQuery makes from the map. The map is a HashMap, so the parameter
            // order is not fixed.
            String url = new StringBuilder().append(getGateway().getBaseUrl()).append("/payments").append(HttpUtils.buildQuery(params)).toString();
            HashMap headers = new HashMap();
            headers.put("Authorization", buildAuthHeader());
            // If this call throws, response stays the fresh object created above, and the error is
            // reported only through the dialog.
            response = HttpUtils.get(url, headers);
        } catch (Exception exception) {
            Exception ex = exception;
            exception.printStackTrace();
            DialogUtils.showError(null, new StringBuilder().append("Something Wrong!\n").append(ex.getMessage()).toString());
        }
        return response;
    }

    public static ApiResponse fetchQrPayments(long from, long to, String qrId) {
        ApiResponse response = new ApiResponse();
        if (isRateLimited(response))
            return response;
        if (getGateway() == null) {
            response.setMessage("Invalid Payment Gateway");
            return response;
        }
        try {
            Map params = new HashMap();
            params.put("from", String.valueOf(from));
            params.put("to", String.valueOf(to));
            params.put("count", "100");
            // Same request as fetchPayments, but scoped to one QR code; qrId is placed into the
            // path as given.
            String url = new StringBuilder().append(getGateway().getBaseUrl()).append("/payments/qr_codes/").append(qrId).append("/payments").append(HttpUtils.buildQuery(params)).toString();
            HashMap headers = new HashMap();
            headers.put("Authorization", buildAuthHeader());
            response = HttpUtils.get(url, headers);
        } catch (Exception exception) {
            Exception ex = exception;
            exception.printStackTrace();
            DialogUtils.showError(null, new StringBuilder().append("Something Wrong!\n").append(ex.getMessage()).toString());
        }
        return response;
    }

    /**
     * Skips the throttle check, but buildAuthHeader still stores the request time, so this call
     * can hold back a following payment fetch for two minutes.
     */
    public static ApiResponse fetchQrCodes() {
        ApiResponse response = new ApiResponse();
        if (getGateway() == null) {
            response.setMessage("Invalid Payment Gateway");
            return response;
        }
        try {
            String url = new StringBuilder().append(getGateway().getBaseUrl()).append("/payments/qr_codes").toString();
            HashMap headers = new HashMap();
            headers.put("Authorization", buildAuthHeader());
            response = HttpUtils.get(url, headers);
        } catch (Exception exception) {
            Exception ex = exception;
            exception.printStackTrace();
            DialogUtils.showError(null, new StringBuilder().append("Something Wrong!\n").append(ex.getMessage()).toString());
        }
        return response;
    }

    private static String buildAuthHeader() {
        if (getGateway() == null)
            return "";

        // Joins the M_ID extra value and the key secret with a colon and Base64-encodes them, as
        // HTTP Basic authentication expects; getBytes uses the platform default charset.
        String credentials = gateway.getExtra().get("M_ID") + ":" + gateway.getKeySecret();
        String header = new StringBuilder().append("Basic ").append(Base64.getEncoder().encodeToString(credentials.getBytes())).toString();
        // Storing the time here is what makes isRateLimited block later payment fetches.
        AppPreferences.getInstance().put("HDFC_RAZORPAY_LAST_REQ_SEND", Long.valueOf(System.currentTimeMillis()));
        return header;
    }

    /**
     * Returns false when no request time is stored or the last one is more than 120000 ms (2
     * minutes) old. Otherwise it marks the response failed with a wait message and returns true.
     */
    private static boolean isRateLimited(ApiResponse response) {
        // The stamp is in milliseconds, and a missing entry defaults to 0, which turns the check
        // off.
        long lastSent = AppPreferences.getInstance().get("HDFC_RAZORPAY_LAST_REQ_SEND", Integer.valueOf(0)).longValue();
        if (lastSent == 0L)
            return false;

        // Math.abs makes a stamp in the future count as recent too: a difference of 60000 or of
        // -60000 both give 60000, which is inside the window.
        long elapsed = Math.abs(System.currentTimeMillis() - lastSent);
        if (elapsed > 120000L)
            return false;

        response.setSuccess(false);
        response.setMessage("Please wait for 2 Minutes");
        return true;
    }

    /**
     * Reads the list stored under key 4. With includeEmpty false, a missing list gives null
     * instead of an empty list.
     */
    public static List<GatewayInfo> listGateways(boolean includeEmpty) {
        return (List) ClientCache.getInstance().getListsById().getOrDefault(4, includeEmpty ? Collections.emptyList() : null);
    }

    public static GatewayInfo findGatewayByName(String name) {
        // Returns the first gateway whose name exactly equals name, or null if there is none.
        return listGateways(true).stream()
                .filter(info -> info.getName().equals(name))
                .findFirst()
                .orElse(null);
    }

    /**
     * Throws with the raw body as its message when the response failed. Otherwise Jackson parses
     * the body as a PaymentPage, each item's notes map is filled in place, and the same list is
     * returned.
     */
    public static List<PaymentItem> parseTransactions(ApiResponse response, String qrName) throws Exception {
        if (!response.isSuccess())
            throw new RuntimeException(response.getBody());

        PaymentPage page = (PaymentPage) new ObjectMapper().readValue(response.getBody(), PaymentPage.class);
        for (PaymentItem item : page.getItems()) {
            // Net-banking items take their source from the bank code and their id from
            // bank_transaction_id; every other method uses the VPA and upi_transaction_id.
            boolean equals = "netbanking".equals(item.getMethod());
            // created_at is in seconds and Date expects milliseconds, so 1000 becomes 1000000.
            item.getNotes().put("getCreated_at", new Date(item.getCreated_at() * 1000L));
            // Divides by 100 to turn the smallest currency unit into whole units: 50000 becomes
            // 500.
            item.getNotes().put("getAmount", item.getAmount() / 100);
            HashMap notes = item.getNotes();
            String source;
            if (equals) {
                String bank;
                String bankName = bank = item.getBank();
                Object unusedValue = null;
                String rawBank = bankName;
                // The code-to-name table is built at the first net-banking item and is reused for
                // all later calls.
                if (bankNames == null) {
                    bankNames = new HashMap(95);
                    bankNames.put("AIRP", "Airtel Payments Bank");
                    bankNames.put("ALLA", "Allahabad Bank");
                    bankNames.put("AUBL", "AU Small Finance Bank");
                    bankNames.put("BARB_R", "Bank of Baroda - Retail Banking");
                    bankNames.put("BBKM", "Bank of Bahrain and Kuwait");
                    bankNames.put("BDBL", "Bandhan Bank");
                    bankNames.put("BKDN", "Dena Bank");
                    bankNames.put("BKID", "Bank of India");
                    bankNames.put("CBIN", "Central Bank of India");
                    bankNames.put("CIUB", "City Union Bank");
                    bankNames.put("CNRB", "Canara Bank");
                    bankNames.put("CORP", "Corporation Bank");
                    bankNames.put("COSB", "Cosmos Co-operative Bank");
                    bankNames.put("CSBK", "Catholic Syrian Bank");
                    bankNames.put("DBSS", "Development Bank of Singapore");
                    bankNames.put("DCBL", "DCB Bank");
                    bankNames.put("DEUT", "Deutsche Bank");
                    bankNames.put("DLXB", "Dhanlaxmi Bank");
                    bankNames.put("ESAF", "ESAF Small Finance Bank");
                    bankNames.put("ESFB", "Equitas Small Finance Bank");
                    bankNames.put("FDRL", "Federal Bank");
                    bankNames.put("HDFC", "HDFC Bank");
                    bankNames.put("HSBC", "HSBC");
                    bankNames.put("IBKL", "IDBI");
                    bankNames.put("ICIC", "ICICI Bank");
                    bankNames.put("IDFB", "IDFC FIRST Bank");
                    bankNames.put("IDIB", "Indian Bank");
                    bankNames.put("INDB", "Indusind Bank");
                    bankNames.put("IOBA", "Indian Overseas Bank");
                    bankNames.put("JAKA", "Jammu and Kashmir Bank");
                    bankNames.put("JSBP", "Janata Sahakari Bank (Pune)");
                    bankNames.put("JSFB", "Jana Small Finance Bank");
                    bankNames.put("KARB", "Karnataka Bank");
                    bankNames.put("KCCB", "The Kalupur Commercial Co-Operative Bank");
                    bankNames.put("KJSB", "Kalyan Janata Sahakari Bank");
                    bankNames.put("KKBK", "Kotak Mahindra Bank");
                    bankNames.put("KVBL", "Karur Vysya Bank");
                    bankNames.put("LAVB_R", "Lakshmi Vilas Bank - Retail Banking");
                    bankNames.put("MAHB", "Bank of Maharashtra");
                    bankNames.put("MSNU", "Mehsana Urban Bank");
                    bankNames.put("NESF", "North East Small Finance Bank");
                    bankNames.put("NKGS", "NKGSB Co-operative Bank");
                    bankNames.put("NSPB", "NSDL Payments Bank");
                    bankNames.put("ORBC", "Oriental Bank of Commerce");
                    bankNames.put("PMCB", "Punjab & Maharashtra Co-operative Bank");
                    bankNames.put("PSIB", "Punjab & Sind Bank");
                    bankNames.put("PUNB_R", "Punjab National Bank - Retail Banking");
                    bankNames.put("RATN", "RBL Bank");
                    bankNames.put("SRCB", "Saraswat Co-operative Bank");
                    bankNames.put("SBBJ", "State Bank of Bikaner and Jaipur");
                    bankNames.put("SBHY", "State Bank of Hyderabad");
                    bankNames.put("SBIN", "State Bank of India");
                    bankNames.put("SBMY", "State Bank of Mysore");
                    bankNames.put("SBTR", "State Bank of Travancore");
                    bankNames.put("SCBL", "Standard Chartered Bank");
                    bankNames.put("SIBL", "South Indian Bank");
                    bankNames.put("STBP", "State Bank of Patiala");
                    bankNames.put("SURY", "Suryoday Small Finance Bank");
                    bankNames.put("SVCB", "Shamrao Vithal Co-operative Bank");
                    bankNames.put("SYNB", "Syndicate Bank");
                    bankNames.put("TJSB", "Thane Janata Sahakari Bank");
                    bankNames.put("TMBL", "Tamilnadu Mercantile Bank");
                    bankNames.put("TNSC", "Tamilnadu State Apex Co-operative Bank");
                    bankNames.put("UBIN", "Union Bank of India");
                    bankNames.put("UCBA", "UCO Bank");
                    bankNames.put("UTBI", "United Bank of India");
                    bankNames.put("UTIB", "Axis Bank");
                    bankNames.put("VARA", "Varachha Co-operative Bank Limited");
                    bankNames.put("YESB", "Yes Bank");
                }
                String code = StringUtils.normalize(rawBank);
                // A code missing from the table is shown as the normalized code itself.
                source = bankNames.getOrDefault(code, code);
            } else {
                source = item.getVpa();
            }
            notes.put("source", source);
            item.getNotes().put("transaction_id", equals ? item.getAcquirer_data().getBank_transaction_id() : item.getAcquirer_data().getUpi_transaction_id());
            // Every item on the page gets the same normalized qrName.
            item.getNotes().put("qrName", StringUtils.normalize(qrName));
        }
        return page.getItems();
    }
}
