package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** The answer to a flow analysis: its flow type (ItemSale, ItemChallan, ItemPur). */
@Getter
@Setter
public class FlowAnalysisParams extends Message {

    private static final long serialVersionUID = 1L;

    private String flowType;
}
