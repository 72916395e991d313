package com.as.common;


import lombok.Getter;
import lombok.Setter;

/** A meal plan of the hospitality module. */
@Getter
@Setter
public class WorkerStore implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String mealName;
}
