/*
 * Pairs an asset id and an attribute id with the attribute's value, sent as a Message with Lombok
 * accessors.
 */
package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An attribute value of an asset. */
@Getter
@Setter
public class AssetAttribute extends Message {
    private static final long serialVersionUID = 1L;
    private long assetId;
    private long attributeId;
    private String value;
}
