/*
 * Fetches contact details from the system-message endpoint and acts on them: it opens a QQ chat or
 * a QQ group code, shows a WeChat number dialog, opens the dialer, or stores the value in
 * preferences. handleSystemMessage sends optionType as the first request argument and branches on
 * that same code when the Retrofit callback delivers the reply. fetchSystemMessage always sends
 * code 10 and only ever opens a QQ chat. Two text helpers sit alongside: one colors a range of
 * text, the other masks a range with asterisks.
 */
package com.teldavo.jiekuan.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SystemMsgEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactActions {
    /**
     * ACTION_DIAL only fills in the dialer and does not place the call, so no call permission is
     * needed.
     */
    private static void dialPhone(String phone, Context context) {
        Uri uri = Uri.parse("tel:"+phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

    private static void showWeChatDialog(final String weChatNumber, final Context context) {
        // The number is copied to the clipboard before the dialog appears, so the user can paste
        // it once WeChat is open.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(weChatNumber);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(AppHelper.getString(R.string.text_apply_permission))
                .setMessage(AppHelper.getString(R.string.text_weChat_number)
                        + weChatNumber + AppHelper.getString(R.string.text_copy_weChat_number))
                .setPositiveButton(AppHelper.getString(R.string.text_open_weChat), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Launches WeChat, and the copied number stays on the clipboard for
                        // pasting.
                        openWeChat(context);
                    }
                }).setNegativeButton(AppHelper.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void fetchSystemMessage(final Context context) {
        // Sends code 10, the same code that handleSystemMessage maps to opening a QQ chat.
        Call<BaseSuccessEntity<SystemMsgEntity>> request =
                ApiClient.getInstance().getApiService().getSystemMsg("10", "1", "1");
        request.enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call,
                                   Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> baseSuccessEntity = response.body();
                if (baseSuccessEntity != null) {
                    // Only code 1 counts as success; any other code, or a null body, ends the
                    // handler without any message.
                    if (response.body().getCode() == 1) {
                        SystemMsgEntity systemMsgEntity = response.body().getData();
                        if (systemMsgEntity != null)
                            openQq(systemMsgEntity.getSystem_content(), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable throwable) {
            }
        });
    }

    /**
     * The color string goes through Color.parseColor, e.g. "#FF0000". The span covers from up to
     * but not including to, and flag decides whether text typed at the edges takes the color.
     */
    public static SpannableStringBuilder colorSpan(String text,
                                                   String color,
                                                   int from,
                                                   int to,
                                                   int flag) {
        SpannableStringBuilder spannableBuilder;
        spannableBuilder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan
                = new ForegroundColorSpan(Color.parseColor(color));
        spannableBuilder.setSpan(foregroundColorSpan,
                from,
                to,
                flag);
        return spannableBuilder;
    }

    public static String maskText(String text, int from, int to) {
        // Both indexes must lie inside the string; a to equal to the length fails this check, and
        // the text comes back unchanged.
        if (from >= text.length() || from < 0
                || to >= text.length() || to < 0) {
            return text;
        }
        if (from >= to) {
            return text;
        }
        // Stars replace the characters from index from up to but not including to, e.g.
        // maskText("abcdefgh", 2, 5) gives "ab***fgh".
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append("*");
        }
        String before = text.substring(0, from);
        String after = text.substring(to, text.length());
        return before + sb + after;
    }

    /**
     * optionType is sent as the first request argument and also picks the action here: 10 opens a
     * QQ chat, 12 a QQ group code, 14 the WeChat dialog and 3 the dialer. Codes 37 and 66 save the
     * content under popup_retain and is_audit.
     */
    public static void handleSystemMessage(final Context context, final String optionType) {
        Call<BaseSuccessEntity<SystemMsgEntity>> request =
                ApiClient.getInstance().getApiService().getSystemMsg(optionType, "6", "1");
        request.enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call,
                                   Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> baseSuccessEntity = response.body();
                // A null body or a code other than 1 shows the network error toast.
                if (baseSuccessEntity == null || baseSuccessEntity.getCode() != 1) {
                    ToastUtil.show(context, AppHelper.getString(R.string.text_network_error));
                } else {
                    SystemMsgEntity systemMsgEntity = response.body().getData();
                    if (systemMsgEntity != null) {
                        if ("10".equals(optionType)) {
                            openQq(systemMsgEntity.getSystem_content(), context);
                        } else if ("12".equals(optionType)) {
                            openQqQrCode(systemMsgEntity.getSystem_content(), context);
                        } else if ("14".equals(optionType)) {
                            showWeChatDialog(systemMsgEntity.getSystem_content(), context);
                        } else if ("3".equals(optionType)) {
                            dialPhone(systemMsgEntity.getSystem_content(), context);
                        } else if ("37".equals(optionType)) {
                            Prefs.getInstance(context).putString("popup_retain",
                                    systemMsgEntity.getSystem_content());
                        } else if ("66".equals(optionType)) {
                            Prefs.getInstance(context).putString("is_audit",
                                    systemMsgEntity.getSystem_content());
                        } else {
                            // An unrecognized code also shows the network error toast, while null
                            // data shows nothing at all.
                            ToastUtil.show(context, AppHelper.getString(R.string.text_network_error));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable throwable) {
            }
        });
    }

    private static void openQq(String qqNumber, Context context) {
        String url;
        try {
            // startActivity throws ActivityNotFoundException when no app handles this URI, and the
            // catch then shows the QQ-not-installed toast.
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;//uin是发送过去的qq号码
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, AppHelper.getString(R.string.text_uninstall_qq));
        }
    }

    private static void openQqQrCode(String qrCodeKey, Context context) {
        // The key is appended without encoding to a group QR address that is already
        // percent-encoded.
        Intent intent = new Intent();
        //跳转到Q群二维码
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq" +
                ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + qrCodeKey));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, AppHelper.getString(R.string.text_uninstall_qq));
        }
    }

    private static void openWeChat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets WeChat's launcher activity by package and class name; when WeChat is
            // missing, the catch shows a toast.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the launch work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, AppHelper.getString(R.string.text_uninstall_weChat));
        }
    }
}
