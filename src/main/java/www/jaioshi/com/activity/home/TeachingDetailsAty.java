/*
 * Fetches a document's details by the id passed in the intent, downloads the linked file to local
 * storage and displays it in an embedded TbsReaderView. Control runs initParams, getData,
 * startOpenPdf, then showPdf. The details response yields the file URL, and parseName turns it
 * into the local name in mFileName. The download listener's onFinish passes the saved path on, and
 * showPdf uses mFileName's extension to pick the reader format. The reader view is created in
 * initParams and stopped in onDestroy.
 */
package www.jaioshi.com.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.bean.home.info.InforDetailsBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.FileTools;
import www.jaioshi.com.utils.StringTools;

/**
 * 文档详情页
 */
public class TeachingDetailsAty extends BaseAty implements TbsReaderView.ReaderCallback {

    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.root_RL)
    RelativeLayout rootRL;
    TbsReaderView mTbsReaderView;
    /**
     * Scratch directory handed to the reader as tempPath; showPdf creates it when absent.
     */
    String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private Intent intent;
    private String id = "";
    private String isWho = "";
    /**
     * Set together on a successful details response; mFileName is later used both as the
     * download's file name and for its extension.
     */
    private String mFileUrl = "";
    private String mFileName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_material_details_aty;
    }

    @Override
    protected void initParams() {
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabTitleTv.setTextColor(getResources().getColor(R.color.app_title_color));
        tabTitleTv.setText("详情");
        intent = getIntent();
        // The reader is added to fill rootRL before any data loads, so the later openFile draws
        // into a view that is already attached.
        mTbsReaderView = new TbsReaderView(this, this);
        rootRL.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The document id arrives under "value", not "id", and is read only when an "isWho" extra
        // is present; an empty id skips the request.
        if (intent.hasExtra("isWho")) {
            isWho = intent.getStringExtra("isWho");
            id = intent.getStringExtra("value");
            if (!StringTools.isEmpty(id)) {
                getData(id);
            }
        }
    }

    // 获取文档详情
    private void getData(String id) {
        showLoadingDialog();
        OkGoUtils.getDetails(this, id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoadingDialog();
                String data = response.body();
                InforDetailsBean bean;
                try {
                    bean = mGson.fromJson(data, InforDetailsBean.class);
                    if ("1".equals(bean.getCode())) {
                        // A null anywhere along data, file or url throws and is caught below, so
                        // such a response only prints a stack trace and shows no message.
                        if (!StringTools.isEmpty(bean.getData().getFile().getUrl())) {
                            mFileUrl = bean.getData().getFile().getUrl();
                            mFileName = parseName(mFileUrl);
                            // 打开pdf
                            startOpenPdf(mFileUrl);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                // The raw response body is shown as the message.
                showToast(response.body());
            }
        });
    }

    /**
     * Reader events are not handled.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    /**
     * 从文件下载路径url中解析出文件名，为空时用当前时间戳
     */
    private String parseName(String url) {
        // Takes everything after the last '/': "files/docs/a.pdf" gives "a.pdf". A URL with no '/'
        // gives itself (-1 + 1 = 0), and a trailing '/' gives an empty name, which is replaced by
        // the millisecond timestamp. If url is null the finally block still runs, but the
        // exception propagates.
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    private void startOpenPdf(String pdfurl) {
        FileTools.createFile();
        // Saves into FileTools.fileDir under mFileName, so parseName must have run first.
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(pdfurl, FileTools.fileDir.getPath(), mFileName, true, true);
        // Queued with what = 0; only onFinish acts, and start, progress, error and cancel events
        // are ignored.
        NoHttp.getDownloadQueueInstance().add(0, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
            }

            @Override
            public void onFinish(int what, String filePath) {
                showPdf(filePath);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }

    /**
     * mkdir creates only the last path level, and a failure is only logged; the reader is still
     * asked to open the file.
     */
    private void showPdf(String localPath) {
        // 确保TBS临时目录存在，再用TbsReaderView打开文件
        File fileDirectory = new File(tbsReaderTemp);
        if (!fileDirectory.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = fileDirectory.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", localPath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the extension from mFileName, e.g. "pdf" for "a.pdf", and openFile runs
        // only when it returns true.
        boolean result = mTbsReaderView.preOpen(parseFormat(mFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last '.'; a name with no '.' comes back whole, since lastIndexOf
     * gives -1.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    @OnClick(R.id.tab_back_Iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader created in initParams when the screen is destroyed.
        mTbsReaderView.onStop();
    }

}
