package www.jaioshi.com.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.callback.StringCallback;

import www.jaioshi.com.R;
import www.jaioshi.com.bean.single.ArticleBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.view.MyRadioButton;

/**
 * 我的收藏 / 我的错题: AnswerAty's question screen over the questions that OkGoUtils.Shoucang returns
 * for the category in the "id" extra, with "page_type" "2" (favourites) or "3" (wrong answers).
 */
public class MyAnswerAty extends AnswerAty {

    @BindView(R.id.dragView)
    LinearLayout dragView;

    private String pageType = "";
    private String categoryId = "";

    @Override
    protected void initParams() {
        // With no "isWho" extra, AnswerAty only sets up its views and requests nothing itself.
        super.initParams();
        // A missing extra replaces the empty default with null, and that null then goes to
        // Shoucang as it is.
        pageType = getIntent().getStringExtra("page_type");
        categoryId = getIntent().getStringExtra("id");
        // Both extras are read before this call so the request carries them.
        getData();
    }

    @Override
    void requestData(StringCallback callback) {
        OkGoUtils.Shoucang(this, categoryId, pageType, callback);
    }

    @Override
    View.OnClickListener optionListener(ArticleBean ssdb, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, RelativeLayout answerRL, LinearLayout singleLLT, TextView singleChoiceTv) {
        // Answer clicks on this screen go to MyAnswerAtyOnClickListener instead of AnswerAty's own
        // listener.
        return new MyAnswerAtyOnClickListener(this, ssdb, aRB, bRB, cRB, dRB, eRB, answerRL, singleLLT, singleChoiceTv);
    }
}
