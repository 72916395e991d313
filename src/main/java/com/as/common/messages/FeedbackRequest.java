package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** The dashboard's feedback check ("CHECK_FEEDBACK_DASH"); answered with the CRM users of the feedback in items. */
@Getter
@Setter
public class FeedbackRequest extends ReportRequest {

    private static final long serialVersionUID = 1L;

    private String msg_key;
}
