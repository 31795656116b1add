/*
 * Binds HomeFragment's layout views to its fields and sends taps on eight of them to its
 * onViewClicked, then undoes both. The constructor finds each view by id in the inflated source,
 * stores it in the target's field, and gives clickable views a listener that forwards the tapped
 * view. unbind clears the same fields and listeners. The binder keeps each clickable view itself,
 * so it can detach listeners even from views that have no field in the target.
 */
package www.jaioshi.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import www.jaioshi.com.R;

/**
 * target is non-null from construction until unbind, and unbind tests exactly that.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each ...ClickView field holds a view that got a click listener, kept only so unbind can remove
   * that listener.
   */
  private View collectionLClickView;

  private View collectionLLT2ClickView;

  private View singleChoiceLLTClickView;

  private View teachingMaterialLLTClickView;

  private View informationLLTClickView;

  private View multipleChoiceLLTClickView;

  private View collectionLLTClickView;

  private View wrongLLTClickView;

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException, quoting the given
   * description, when the id is missing or the view has another type, so a layout that drops one
   * of these ids fails here.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_Iv, "field 'bannerIv'", ImageView.class);
    target.firstBanner = Utils.findRequiredViewAsType(source, R.id.first_banner, "field 'firstBanner'", Banner.class);
    target.bannerFL = Utils.findRequiredViewAsType(source, R.id.banner_FL, "field 'bannerFL'", FrameLayout.class);
    target.secondBanner = Utils.findRequiredViewAsType(source, R.id.second_banner, "field 'secondBanner'", Banner.class);
    target.simulateTv = Utils.findRequiredViewAsType(source, R.id.simulate_Tv, "field 'simulateTv'", TextView.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_Rv, "field 'infoRv'", RecyclerView.class);
    // A view that is both a field and a click source is found once, cast for the field, and the
    // same object is kept for the listener.
    view = Utils.findRequiredView(source, R.id.collection_L, "field 'collection_L' and method 'onViewClicked'");
    target.collection_L = Utils.castView(view, R.id.collection_L, "field 'collection_L'", LinearLayout.class);
    collectionLClickView = view;
    // The debouncing listener drops a tap that comes before the main thread has moved past an
    // earlier debounced tap, so a quick double tap reaches onViewClicked once; p0 is the tapped
    // view, told apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_LLT2, "field 'collection_LLT2' and method 'onViewClicked'");
    target.collection_LLT2 = Utils.castView(view, R.id.collection_LLT2, "field 'collection_LLT2'", LinearLayout.class);
    collectionLLT2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoSRF = Utils.findRequiredViewAsType(source, R.id.info_SRF, "field 'infoSRF'", SmartRefreshLayout.class);
    target.noMsgTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tv, "field 'noMsgTv'", TextView.class);
    target.noMsgEmptyRl = Utils.findRequiredViewAsType(source, R.id.no_msg_empty_rl, "field 'noMsgEmptyRl'", RelativeLayout.class);
    // The last six ids are click sources only: each view gets the listener but is stored in no
    // field of the target.
    view = Utils.findRequiredView(source, R.id.single_choice_LLT, "method 'onViewClicked'");
    singleChoiceLLTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teaching_material_LLT, "method 'onViewClicked'");
    teachingMaterialLLTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_LLT, "method 'onViewClicked'");
    informationLLTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiple_choice_LLT, "method 'onViewClicked'");
    multipleChoiceLLTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_LLT, "method 'onViewClicked'");
    collectionLLTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_LLT, "method 'onViewClicked'");
    wrongLLTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws; the field is nulled before the
    // clearing starts.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
    target.firstBanner = null;
    target.bannerFL = null;
    target.secondBanner = null;
    target.simulateTv = null;
    target.infoRv = null;
    target.collection_L = null;
    target.collection_LLT2 = null;
    target.infoSRF = null;
    target.noMsgTv = null;
    target.noMsgEmptyRl = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the fragment.
    collectionLClickView.setOnClickListener(null);
    collectionLClickView = null;
    collectionLLT2ClickView.setOnClickListener(null);
    collectionLLT2ClickView = null;
    singleChoiceLLTClickView.setOnClickListener(null);
    singleChoiceLLTClickView = null;
    teachingMaterialLLTClickView.setOnClickListener(null);
    teachingMaterialLLTClickView = null;
    informationLLTClickView.setOnClickListener(null);
    informationLLTClickView = null;
    multipleChoiceLLTClickView.setOnClickListener(null);
    multipleChoiceLLTClickView = null;
    collectionLLTClickView.setOnClickListener(null);
    collectionLLTClickView = null;
    wrongLLTClickView.setOnClickListener(null);
    wrongLLTClickView = null;
  }
}
