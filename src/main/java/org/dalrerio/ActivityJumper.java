/*
 * Static helpers that build an Intent and start it from the given Activity. Some launch an app
 * Activity explicitly, with or without extras. Others hand an implicit Intent to system apps to
 * view a link, pick an image, share text or dial. Every int extra is stored as a String.
 */
package org.dalrerio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.dalrerio.activity.MainActivity;

/**
 * <p>从调用Activity跳转到调用对应Activity的方法</p>
 */
public final class ActivityJumper {

    /**
     * <p>启动指定Activity:无参数</p>
     */
    public static void jumpTo(Activity activity, Class<? extends Activity> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * <p>启动指定Activity:带String类型参数</p>
     */
    public static void jumpWithExtra(Activity activity, Class<? extends Activity> clazz, String key, int value) {
        Intent intent = new Intent(activity, clazz);
        // The int is converted to text, so the receiver must read it with getStringExtra;
        // getIntExtra would return its default.
        intent.putExtra(key, String.valueOf(value));
        activity.startActivity(intent);
    }

    /**
     * <p>启动指定Activity:带多个平行Int类型参数</p>
     */
    public static void jumpWithExtras(
            Activity activity,
            Class<? extends Activity> clazz,
            String key1, int value1,
            String key2, int value2,
            String key3, int value3) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(key1, String.valueOf(value1));
        intent.putExtra(key2, String.valueOf(value2));
        intent.putExtra(key3, String.valueOf(value3));
        activity.startActivity(intent);
    }

    /**
     * <p>调用系统工具打开网页</p>
     */
    public static void jumpToBrowser(Activity activity, String httpLink) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(httpLink)));
    }

    /**
     * <p>启动系统相册应用，选择图片</p>
     */
    public static void jumpToSelectPhoto(Activity activity, int requestCode) {
        // The picked item comes back in the caller's onActivityResult under this requestCode, with
        // its Uri as the result Intent's data.
        activity.startActivityForResult(new Intent()
                .setType("image/*")
                .setAction(Intent.ACTION_GET_CONTENT), requestCode);
    }

    /**
     * <p>调用系统工具分享内容</p>
     */
    public static void jumpToShare(Activity activity, String msg) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The chooser makes the user pick a target app each time, under the share title.
        activity.startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * <p>调用系统拨号界面</p>
     */
    public static void jumpToCall(Activity activity, String phoneNum) {
        // The string is parsed as given, so it must already be a tel: URI for the dialer to
        // receive the number.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum)));
    }

    public static void jumpToMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

}
