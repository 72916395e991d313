package com.as.common;

import java.io.Serializable;
import java.sql.Date;

import lombok.Getter;
import lombok.Setter;

/** A record of the session that carries a date. */
@Getter
@Setter
public class DatedRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date date;
}
