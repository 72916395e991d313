package com.as.common.messages;


import java.math.BigDecimal;
import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A group of the masters (ledger, event, ...) with its code and type. */
@Getter
@Setter
public class ItemGroup extends Message {

    private static final long serialVersionUID = 1L;

    private String code;
    private long id;
    private String name;
    private long parentId;
    /** The item group an event sells (its grade-wise prices). */
    private long groupId;
    private long typeId;
    private long headOfficeId;
    private long categoryId;
    private long quantity;
    /** "Y" when the group is hidden. */
    private String hiddenFlag;
    private boolean itemGroup;
    private String gstName;
    private BigDecimal openingBalance;
    private BigDecimal closingBalance;
    /** An event of the SERVICE module (CREATE_EVENT/MODIFY_EVENT): its place, dates and status ("Y" active). */
    private long stateId;
    private long regionId;
    private java.sql.Date startDate;
    private java.sql.Date fy_from_date;
    private String description;
    private String details;
    private String mobile;
    private String primaryLink;
    private String secondaryLink;
    private BigDecimal latitude;
    private BigDecimal longitude;
    private String msg_key;
    private boolean modifyRequest;
    private String status;
    private String address;
    /** Display labels the client works out for its table. */
    private java.util.Map<String, Object> localData = new java.util.HashMap<>();
    private boolean deletionRequest;
    private String accountName;
    private String note;
    /** The nature of a ledger group (e.g. "A", "L", "I", "E"). */
    private String nature;
    private String category;

    /** The name is read under this name too. */
    public String getGroupName() {
        return name;
    }
}
