package com.as.interfaces;

import com.as.common.messages.DesignationEnterRequest;

/**
 * Told of the answer to a designation entry.
 */
public interface DesignationListener {

    void designationEnterSuccessfully(DesignationEnterRequest request);

    void designationEnterFailed(DesignationEnterRequest request);
}
