/*
 * Screen of link tiles. Each bound view opens a page, most in the device's browser through an
 * ACTION_VIEW Intent and one in the app's own browser activity. One tile starts the VPN login
 * screen instead.
 */
package org.dalrerio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dalrerio.ActivityJumper;
import org.dalrerio.R;
import org.dalrerio.base.activity.BaseActivity;
import org.dalrerio.base.activity.SimpleBrowserActivity;

public class AccountActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding after setContentView lets ButterKnife find the view ids named in the click
        // annotation.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    /**
     * Each of these ids opens a web page, except view2, which opens MainActivity; view5 opens its
     * page in the in-app browser.
     */
    @OnClick({R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6, R.id.view7, R.id.view8})
    public void onClick(View view) {
        // Branches on the clicked view's id; every id listed in the annotation has its own case.
        switch (view.getId()) {
            case R.id.view1:
                startBrowser("http://www.medportal.example/content/plugins/JianAi_weixin/pubmed1.html");
                break;
            case R.id.view2:
                ActivityJumper.jumpTo(AccountActivity.this, MainActivity.class);
                break;
            case R.id.view3:
                startBrowser("http://www.medportal.example/k/cqvip.htm");
                break;
            case R.id.view4:
                startBrowser("http://www.medportal.example/content/plugins/JianAi_weixin/book.html");
                break;
            case R.id.view5:
                SimpleBrowserActivity.actionStart(this, "http://www.medportal.example/k/drug.htm", true);
                break;
            case R.id.view6:
                startBrowser("http://www.medportal.example/content/plugins/JianAi_weixin/guideline.php");
                break;
            case R.id.view7:
                startBrowser("http://www.medportal.example/content/plugins/JianAi_weixin/list.php");
                break;
            case R.id.view8:
                startBrowser("http://www.medportal.example/k/pubmedapp.htm");
                break;
            default:
                break;
        }
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles http links, and
     * nothing here catches it.
     */
    private void startBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
