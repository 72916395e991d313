package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A voucher setting: name, type and active flag ("Y" = active). */
@Getter
@Setter
public class VoucherSetting implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int type;
    private String activeFlag;
}
