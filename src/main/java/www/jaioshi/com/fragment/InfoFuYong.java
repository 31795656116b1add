/*
 * Shows one category's article list with pull-to-refresh. getFuYong packs the category into the
 * arguments and onCreate reads its id. initParams then sets up the list adapter, the row tap that
 * opens InfoDetailsAty with the row's id, and the refresh listener, and makes the first request
 * through iniData. Each reply stops the animations and the loading dialog through
 * endRefreshLoadMore, then either adds rows to articlesBeans, which the adapter shows directly, or
 * switches the empty view. The page counter and the list are shared by the refresh listener and
 * the reply handler.
 */
package www.jaioshi.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.activity.home.InfoDetailsAty;
import www.jaioshi.com.base.BaseFrg;
import www.jaioshi.com.bean.home.info.DataBean;
import www.jaioshi.com.bean.home.info.InfoListBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.StringTools;

public class InfoFuYong extends BaseFrg {
    private DataBean dataBean;

    private String id;
    private List<DataBean> articlesBeans = new ArrayList<>();

    @BindView(R.id.information_SRF)
    SmartRefreshLayout informationSRF;
    @BindView(R.id.information_Rv)
    RecyclerView informationRv;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.no_msg_tv)
    TextView noMsgTv;
    @BindView(R.id.no_msg_empty_rl)
    RelativeLayout noMsgEmptyRl;

    Unbinder unbinder;

    /**
     * Page number sent with each request. It starts at 1, a refresh resets it to 1, and the reply
     * handler treats 1 as the first page.
     */
    private int page = 1;


    public InfoFuYong() {
        // Required empty public constructor
    }

    /**
     * The category travels as a Serializable argument under the key "string", so the fragment can
     * be rebuilt from its arguments.
     */
    public static Fragment getFuYong(DataBean bean) {
        Fragment fragment = new InfoFuYong();
        Bundle bundle = new Bundle();
        bundle.putSerializable("string", bean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments id stays null, and the request then sends the text "null" as the
        // category.
        if (bundle != null) {
            dataBean = (DataBean) bundle.getSerializable("string");

            id = dataBean.getId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_fu_yong;
    }

    @Override
    protected void initParams() {
        informationRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The list is cleared before the first request, so a view built again over the same
        // fragment starts empty instead of repeating the old rows.
        articlesBeans.clear();
        iniData();
        // The adapter holds articlesBeans itself, so rows appear when that list changes and
        // notifyDataSetChanged is called.
        baseQuickAdapter = new BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_information_list, articlesBeans) {
            @Override
            protected void convert(BaseViewHolder helper, DataBean item) {

                SimpleDraweeView infoIv = helper.getView(R.id.info_SDV);
                TextView titleTv = helper.getView(R.id.title_Tv);
                TextView timeTv = helper.getView(R.id.time_Tv);
                TextView viewsTv = helper.getView(R.id.views_Tv);

                // Missing fields fall back row by row: the drawable ic_manage_projects, the text
                // 暂无, or a view count of 0.
                if (!StringTools.isEmpty(item.getImage())) {
                    infoIv.setImageURI(item.getImage());
                } else {
                    StringTools.loadResPic(getActivity(), infoIv, R.drawable.ic_manage_projects);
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
        informationRv.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), InfoDetailsAty.class);
                intent.putExtra("isWho", "infofuyong");
                // position indexes the same articlesBeans list the adapter shows, so the opened
                // article matches the tapped row.
                intent.putExtra("id", articlesBeans.get(position).getId());
                startActivity(intent);
            }
        });

        //刷新事件监听
        informationSRF.setOnRefreshListener((refreshLayout) -> {
            // A refresh goes back to page 1 and empties the list, and the rows on show, so the
            // results replace the old rows and are not added after them.
            page = 1;
            articlesBeans.clear();
            baseQuickAdapter.notifyDataSetChanged();
            iniData();
        });


    }

    /**
     * 接口获取数据
     */
    private void iniData() {
        // The loading dialog shows only while the refresh layout is refreshing or loading more.
        if (informationSRF.isRefreshing()) {
            showLoadingDialog();
        }

        if (informationSRF.isLoading()) {
            showLoadingDialog();
        }
        // For category id "12" on the first page the request carries "12" and "1".
        OkGoUtils.getInfo(getActivity(), String.valueOf(id), String.valueOf(page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                endRefreshLoadMore();
                // A reply that comes after the view is destroyed finds its views unbound.
                if (informationSRF == null) {
                    return;
                }
                String data = response.body();
                try {
                    InfoListBean informationEntity = mGson.fromJson(data, InfoListBean.class);
                    if ("1".equals(informationEntity.getCode())) {
                        List<DataBean> informationEntityData = informationEntity.getData();
                        //判断是不是为空，如果非空，则将数据加入到集合
                        if (informationEntity.getData().size() < 1 && page == 1) {
                            showToast("未获取到数据！");
                            noMsgEmptyRl.setVisibility(View.VISIBLE);
                        } else if (informationEntity.getData().size() < 1 && page != 1) {
                            showToast(informationEntity.getMsg());//拿不到数据，已到最后一页
                            noMsgEmptyRl.setVisibility(View.GONE);
                        } else {
                            articlesBeans.addAll(informationEntityData);
                            baseQuickAdapter.notifyDataSetChanged();
                            noMsgEmptyRl.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(informationEntity.getMsg());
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
                showToast(response.body());
            }
        });
    }

    /**
     * 刷新、加载更多停止动画
     */
    private void endRefreshLoadMore() {
        // The dialog is dismissed before the null check, so it closes even when the view is gone;
        // a delay of 0 ends the refresh and load-more animations at once.
        dismissLoadingDialog();
        if (informationSRF == null) {
            return;
        }
        if (informationSRF.isRefreshing()) {
            informationSRF.finishRefresh(0);
        }
        if (informationSRF.isLoading()) {
            informationSRF.finishLoadmore(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class builds the view, and unbinding in onDestroyView, set and
        // clear the view fields that the null checks above test.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
