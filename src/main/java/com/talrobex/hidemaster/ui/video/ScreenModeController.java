package com.talrobex.hidemaster.ui.video;

/** Switches the picture's screen mode (a GSYVideoType.SCREEN_TYPE_* value). */
public interface ScreenModeController {
    void changeScreenMode(int index);
}
