/*
 * Shows a paged list of information articles for the category id passed in the intent, and opens a
 * detail screen when a row is tapped. initParams wires up the list, the adapter, the tap handler
 * and the refresh and load-more listeners. getData fetches one page at a time using the shared
 * page counter. Pages that arrive with data are appended to articlesBeans, the list the adapter
 * renders, so each change to it is followed by notifyDataSetChanged. After each response,
 * endRefreshLoadMore closes the loading dialog and ends whichever swipe gesture is running.
 */
package www.jaioshi.com.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.bean.home.info.DataBean;
import www.jaioshi.com.bean.home.info.InfoListBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.StringTools;

/**
 * 资讯列表页
 */

public class InforListAty extends BaseAty {

    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.info_Rv)
    RecyclerView infoRv;
    @BindView(R.id.info_SRF)
    SmartRefreshLayout infoSRF;
    private Intent intent;
    /**
     * Category id from the intent; it stays null when the extra is absent, and then nothing is
     * loaded on start.
     */
    private String id;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Backing list shared with the adapter; rows are drawn straight from it, so it is changed in
     * place and never replaced.
     */
    private List<DataBean> articlesBeans = new ArrayList<>();
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more advances
     * it.
     */
    private int page = 1;
    @BindView(R.id.no_msg_tv)
    TextView noMsgTv;
    @BindView(R.id.no_msg_empty_rl)
    RelativeLayout noMsgEmptyRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_list_aty;
    }

    @Override
    protected void initParams() {
        infoRv.setLayoutManager(new LinearLayoutManager(this));
        intent = getIntent();
        // The title, back icon and first load happen only when an id was passed; otherwise the
        // screen starts with no title and no rows.
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
            tabTitleTv.setText("资讯");
            tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
            getData();
        }
        // Each row fills its image, title, time and view count, falling back to a local drawable,
        // a placeholder text or a count of 0 when that field is empty.
        baseQuickAdapter = new BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_information_list, articlesBeans) {
            @Override
            protected void convert(BaseViewHolder helper, DataBean item) {
                SimpleDraweeView icon_SDV = helper.getView(R.id.info_SDV);
                TextView titleTv = helper.getView(R.id.title_Tv);
                TextView timeTv = helper.getView(R.id.time_Tv);
                TextView viewsTv = helper.getView(R.id.views_Tv);
                if (!StringTools.isEmpty(item.getImage())) {
                    icon_SDV.setImageURI(item.getImage());
                } else {
                    StringTools.loadResPic(InforListAty.this, icon_SDV, R.drawable.ic_manage_projects);
                }
                if (!StringTools.isEmpty(item.getPost_title())) {
                    titleTv.setText(item.getPost_title());
                } else {
                    titleTv.setText("暂无");
                }
                if (!StringTools.isEmpty(item.getPublished_time())) {
                    timeTv.setText(item.getPublished_time());
                } else {
                    timeTv.setText("暂无");
                }
                if (!StringTools.isEmpty(item.getPost_hits())) {
                    viewsTv.setText("浏览 " + item.getPost_hits());
                } else {
                    viewsTv.setText("浏览 0");
                }
            }
        };
        infoRv.setAdapter(baseQuickAdapter);
        // Position indexes articlesBeans, the same list the adapter shows; the detail screen
        // receives that row's id under "id" plus a fixed "isWho" marker.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(InforListAty.this, InfoDetailsAty.class);
            intent.putExtra("isWho", "infofuyong");
            intent.putExtra("id", articlesBeans.get(position).getId());
            startActivity(intent);
        });
        infoSRF.setOnRefreshListener(refreshlayout -> {
            page = 1;
            // The list is cleared before the reload, and the adapter told, so rows disappear at
            // once. If the request fails, the list stays empty until the next refresh.
            articlesBeans.clear();
            baseQuickAdapter.notifyDataSetChanged();
            getData();
        });
        infoSRF.setOnLoadmoreListener(refreshlayout -> {
            // Page is advanced before the request; it is rolled back when the request fails, but
            // not when a page comes back empty.
            page += 1;
            getData();
        });
    }

    // 获取资讯
    private void getData() {
        // Shows a blocking dialog; both callbacks call endRefreshLoadMore, which dismisses it.
        showLoadingDialog();
        OkGoUtils.getSingleNew(this, String.valueOf(id), String.valueOf(page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                endRefreshLoadMore();
                String data = response.body();
                InfoListBean bean;
                try {
                    bean = mGson.fromJson(data, InfoListBean.class);
                    // Code "1" marks success; any other code only shows the server message and
                    // leaves the list and empty view as they were.
                    if ("1".equals(bean.getCode())) {
                        List<DataBean> infoBeans = bean.getData();
                        // An empty first page shows the empty-state view, e.g. a refresh that
                        // finds no articles leaves the cleared list and the empty view showing.
                        if (bean.getData().size() < 1 && page == 1) {
                            showToast("未获取到数据！");
                            noMsgEmptyRl.setVisibility(View.VISIBLE);
                        } else if (bean.getData().size() < 1 && page != 1) {
                            showToast(bean.getMsg());
                            noMsgEmptyRl.setVisibility(View.GONE);
                        } else {
                            articlesBeans.addAll(infoBeans);
                            baseQuickAdapter.notifyDataSetChanged();
                            noMsgEmptyRl.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noMsgEmptyRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                endRefreshLoadMore();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                showToast(response.body());
            }
        });
    }

    /**
     * Can be called after either gesture or none, because each finish is guarded by the layout's
     * current state; 0 means finish with no delay.
     */
    private void endRefreshLoadMore() {
        dismissLoadingDialog();
        if (infoSRF.isRefreshing()) {
            infoSRF.finishRefresh(0);
        }
        if (infoSRF.isLoading()) {
            infoSRF.finishLoadmore(0);
        }
    }

    @OnClick(R.id.tab_back_Iv)
    public void onViewClicked() {
        finish();
    }

}
