package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The company's profile: number format, credit days, jurisdiction city and rounding scale. */
@Getter
@Setter
public class CompanyProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private int numberFormat;
    private int creditDays;
    private long jurisdictionCityId;
    private int roundingScale;
    /** The signature image printed on bills. */
    private byte[] signImage;
    /** Whether the company is a hotel (sale printing sends SBDP_HOTEL). */
    private boolean hotel;
}
