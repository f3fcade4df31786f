/*
 * Builds the profile and settings page. It has a strip of links to other apps' store pages, rows
 * that open the user agreement, privacy text, individuation settings and version info, and a
 * feedback dialog that copies a contact id to the clipboard. initView wires all click handlers,
 * initData fills in the app version, and onResume shows or hides the recommendation strip from a
 * stored preference each time the page comes back. Most handlers also call CommUtils.report with
 * an event name.
 */
package com.priralio.common.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.ui.activity.CommonWebViewActivity;
import com.priralio.common.ui.activity.IndividuationActivity;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.common.utils.AppMarketUtil;
import com.priralio.common.utils.CommUtils;

public class MyFragment extends BaseFragment {


    /**
     * Setting rows; each receives its click handler in initView.
     */
    private RelativeLayout rl_user_agreement, rl_private, rl_feedback, rl_version_info, rl_ad_set, rl_update;

    private TextView tv_version;
    private ImageView iv_dot_update;
    /**
     * ll_root_recoment is shown or hidden in onResume; each of the other four opens a store page.
     */
    View ll_root_recoment, ll_run, ll_read, ll_checklist, ll_bill;

    @Override
    protected void initView(View view) {
        ll_root_recoment = view.findViewById(R.id.ll_root_recoment);
        ll_run = view.findViewById(R.id.ll_run);
        ll_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each store link passes a fixed package name to AppMarketUtil.goMarket and
                // reports an event named after that link.
                AppMarketUtil.goMarket(getActivity(), "com.priralio.sport");
                CommUtils.report("market_run");
            }
        });
        ll_read = view.findViewById(R.id.ll_read);
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtil.goMarket(getActivity(), "com.priralio.read");
                CommUtils.report("market_read");
            }
        });
        ll_checklist = view.findViewById(R.id.ll_checklist);
        ll_checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtil.goMarket(getActivity(), "com.priralio.checklist");
                CommUtils.report("market_checklist");
            }
        });
        ll_bill = view.findViewById(R.id.ll_bill);
        ll_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtil.goMarket(getActivity(), "com.priralio.bill");
                CommUtils.report("market_bill");
            }
        });

        tv_version = view.findViewById(R.id.tv_version);
        iv_dot_update = view.findViewById(R.id.iv_dot_update);
        rl_user_agreement = view.findViewById(R.id.rl_user_agreement);
        rl_private = view.findViewById(R.id.rl_private);
        rl_feedback = view.findViewById(R.id.rl_feedback);
        rl_version_info = view.findViewById(R.id.rl_version_info);
        rl_update = view.findViewById(R.id.rl_update);
        rl_ad_set = view.findViewById(R.id.rl_ad_set);

        rl_ad_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the individuation screen; unlike most rows it reports no event.
                startActivity(new Intent(getActivity(), IndividuationActivity.class));
            }
        });

        rl_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                // The "url" extra carries a key rather than a web address: "user_agreement" here
                // and "private_agreement" for the privacy row.
                intent.putExtra("url", "user_agreement");
                getActivity().startActivity(intent);
                CommUtils.report("event_myfragment_user_agreement");
            }
        });

        rl_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url", "private_agreement");
                getActivity().startActivity(intent);
                CommUtils.report("event_myfragment_private_agreement");
            }
        });
        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Touching outside does not close it, but the
                // back key and the close image do.
                final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
                dialog.setContentView(R.layout.dialog_feedback);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.findViewById(R.id.colse_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.fzwechat_btn).setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ServiceCast")
                    @Override
                    public void onClick(View v) {
                        // Writes a fixed plain-text id to the system clipboard with no label, then
                        // confirms with a toast, closes the dialog and reports the copy.
                        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器,//创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText(null, "wxid_example_feedback");// 将ClipData内容放到系统剪贴板里。
                        clip.setPrimaryClip(mClipData);
                        ToastUtils.showShort("复制成功");
                        dialog.dismiss();
                        CommUtils.report("event_myfragment_feedback_copy");
                    }
                });
                // getWindow can return null, and in that case sizing is skipped and the dialog
                // shows at its default size.
                Window window = dialog.getWindow();
                if (window != null) {
                    // The dialog window fills the screen with its content centred.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();
                CommUtils.report("event_myfragment_feedback");
            }
        });
        rl_version_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UpdateInfoActivity.class));
            }
        });
        rl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {

        // Shows the installed app's version name as reported by AppUtils.
        tv_version.setText(AppUtils.getAppVersionName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();

        // SPStaticUtils.getInt returns -1 when the key is missing, so only a stored 0 shows the
        // strip; a stored 1 or no value at all hides it.
        if (SPStaticUtils.getInt("IndividuationAd") == 0) {
            ll_root_recoment.setVisibility(View.VISIBLE);
        } else {
            ll_root_recoment.setVisibility(View.GONE);
        }

    }
}
