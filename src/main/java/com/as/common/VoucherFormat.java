package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A voucher print format: id and name. */
@Getter
@Setter
public class VoucherFormat implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
}
