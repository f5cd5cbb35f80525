package com.talrobex.hidemaster.bean;

/**
 * Reply to uploadUserFeedback: the id the backend gave the feedback.
 */
public class FeedbackResponse extends BaseMessageResponse<FeedbackResponse.Feedback> {

    public static class Feedback {
        private long id;

        public long getId() {
            return id;
        }
    }
}
