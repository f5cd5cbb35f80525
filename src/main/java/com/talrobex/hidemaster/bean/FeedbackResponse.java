package com.talrobex.hidemaster.bean;

/**
 * Reply to uploadUserFeedback: the id the backend gave the feedback.
 */
public class FeedbackResponse {
    private int errno = -1;
    private Feedback data;

    public boolean isSuccess() {
        return errno == 0;
    }

    public Feedback getData() {
        return data;
    }

    public static class Feedback {
        private long id;

        public long getId() {
            return id;
        }
    }
}
