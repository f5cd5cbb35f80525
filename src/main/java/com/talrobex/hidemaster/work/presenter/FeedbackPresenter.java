/*
 * Collects and sends user feedback in several ways: it uploads text together with a JSON list of
 * hidden files, it sends email with attachment files, and it opens two external pages, each
 * through an installed app when possible. The upload path reports its outcome to the view and, on
 * a successful response with data, starts a log sync with the returned id. Attachments and the
 * JSON come from two BackgroundTask subclasses, whose run method builds the result and hands it on
 * through postOnBackground, while each caller overrides onExecute to consume it.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.talrobex.framework.utils.FileUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.bean.FeedbackResponse;
import com.talrobex.hidemaster.service.SyncLogService;
import com.talrobex.hidemaster.ui.activity.feedback.EmailFeedbackHelper;
import com.talrobex.hidemaster.ui.activity.feedback.ShareTarget;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.FeedbackContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.BackgroundTask;
import com.talrobex.hidemaster.work.helper.HiddenFileScanner;
import com.talrobex.hidemaster.work.helper.JsonUtils;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.framework.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View2>
        implements FeedbackContract.Presenter {

    /**
     * Returns the stored feedback email, falling back to the retrieve email when that is empty.
     */
    @Override
    public String getContent() {
        String email = LocalSettings.getFeedbackEmail();
        if (TextUtils.isEmpty(email)) {
            email = LocalSettings.getRetrieveEmail();
        }
        return email;
    }

    @Override
    public void reportError(String title, String content) {
        // The task's onExecute receives the hidden-file JSON and passes it as the file argument of
        // the upload.
        new FeedbackTextTask() {
            @Override
            public void onExecute(String result) {
                sendFeedback(title, content, result);
            }
        }.cancel();
    }

    abstract static class FeedbackTextTask extends BackgroundTask<String> {
        @Override
        public void run() {
            // Serializes the current hidden-file list to JSON and passes the string on.
            String files = JsonUtils.toJson(HiddenFileScanner.getFiles());
            postOnBackground(files);
        }
    }

    /**
     * Stores the given value as the feedback email that getContent reads back.
     */
    @Override
    public void setTitle(String title) {
        LocalSettings.setFeedbackEmail(title);
    }

    private void sendFeedback(String title, String content, String file) {
        StatisticsManager.getInstance().sendNormal("feedback", "self_feedback_click", false);
        // The view's success state is shown before the upload is started, and the upload callbacks
        // then dismiss the progress dialog.
        if (getView3() != null) {
            getView3().showSuccess();
        }

        RemoteConfigHelper.uploadFeedback(
                title,
                content,
                file,
                new RemoteConfigHelper.ResultCallback<FeedbackResponse>() {
                    @Override
                    public void onSuccess(FeedbackResponse response) {
                        if (getView3() != null) {
                            getView3().dismissProgressDialog();
                            getView3().onCancel();
                        }
                        // The log sync is started only for a non-null, successful response that
                        // carries data, and only while a view context is still available.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // 触发一次日志上传
                            if (getViewContext() != null) {
                                SyncLogService.Companion.startSync(
                                        getViewContext(),
                                        String.valueOf(response.getData().getId()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Exception e) {
                        if (getView3() != null) {
                            getView3().dismissProgressDialog();
                            // The error is shown with an empty message string.
                            getView3().showError("");
                        }
                    }
                });
        StatisticsManager.getInstance().sendNormal("feedback", "feedback_submit", false);
    }

    @Override
    public void openEmail(Context context) {
        StatisticsManager.getInstance().sendNormal("feedback", "join_google_plus_click", false);
        // Opens a fixed web page and sends the intent straight to one specific app when that
        // package is installed.
        Intent it =
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://plus.google.com/communities/100000000000000000000"));
        try {
            context.getPackageManager().getPackageInfo("com.google.android.apps.plus", 0);
            it.setPackage("com.google.android.apps.plus");
            context.startActivity(it);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not installed, the same intent is started without a package, so
            // the system picks the handler.
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContact(String title, String content) {
        // With exactly one email target, the attachment task feeds that target; with several
        // targets, the view is asked to show progress instead; with none, the feedback goes
        // through the upload path.
        List<ShareTarget> targets = EmailFeedbackHelper.getInstance().queryTargets();
        if (targets != null && targets.size() != 0) {
            if (targets.size() == 1) {
                new FeedbackFilesTask() {
                    @Override
                    public void onExecute(List<File> files) {
                        EmailFeedbackHelper.getInstance().sendEmail(targets.get(0), content, files);
                    }
                }.cancel();
            } else {
                if (getView3() != null) {
                    getView3().showProgress();
                }
            }
        } else {
            reportError(title, content);
        }
    }
    /**
     * A null target is ignored; otherwise attachments are built and emailed to the given target.
     */
    @Override
    public void setListener(final ShareTarget target, final String content) {
        if (target == null) {
            return;
        }
        new FeedbackFilesTask() {
            @Override
            public void onExecute(List<File> files) {
                EmailFeedbackHelper.getInstance().sendEmail(target, content, files);
            }
        }.cancel();
    }

    @Override
    public void sendFeedback(Context context) {
        StatisticsManager.getInstance().sendNormal("feedback", "gz_feedback_click", false);

        Intent it = new Intent(Intent.ACTION_VIEW);
        try {
            // Tries an app-specific page URI when the package is installed and at least one
            // activity resolves it; otherwise it falls back to a web URL.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            it.setData(Uri.parse("fb://page/100000000000000"));
            List<ResolveInfo> activities =
                    context.getPackageManager().queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities != null && activities.size() > 0) {
                context.startActivity(it);
            } else {
                it.setData(Uri.parse("https://www.facebook.com/examplepage"));
                context.startActivity(it);
            }
        } catch (PackageManager.NameNotFoundException e) {
            it.setData(Uri.parse("https://www.facebook.com/examplepage"));
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the attachment list: a JSON file of hidden files, always first, followed by the log
     * file when a log path exists.
     */
    abstract static class FeedbackFilesTask extends BackgroundTask<List<File>> {
        @Override
        public void run() {
            String json = JsonUtils.toJson(HiddenFileScanner.getFiles());
            // json转file储存
            File file =
                    new File(
                            PrivacySpaceApplication.getAppContext().getExternalCacheDir(),
                            "dont_remove_me_feedback.txt");
            // 只保留一个反馈文件
            if (file.exists()) {
                file.delete();
            }
            // The file keeps a fixed name in the external cache directory, and the old copy is
            // deleted first, so repeated calls leave only one file.
            FileUtils.writeToFile(json, file);
            List<File> files = new ArrayList<>();
            files.add(file);
            // 添加日志附属文件
            String log = LogUtils.getLogFilePath();
            // The log file is added only when its path is non-empty; whether that file exists is
            // not checked.
            if (!TextUtils.isEmpty(log)) {
                files.add(new File(log));
            }
            postOnBackground(files);
        }
    }
}
