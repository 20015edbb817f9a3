/*
 * Edits a single text field whose title and initial content come from the launching intent. The
 * trimmed text is returned with result code 10001, together with the same title, so the caller can
 * tell which field changed. Saving is triggered by the title bar's right action. The delete icon
 * clears the field, and a text watcher shows the icon only while the field holds text.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

@Route(path = "/main/EditItemActivity")
public class EditItemActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.view_parent)
    View mViewParent;
    @BindView(R.id.tv_edit_left)
    TextView mTvEditLeft;
    @BindView(R.id.tv_edit_title)
    TextView mTvEditTitle;
    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.itv_delete)
    IconTextView mItvDelete;

    /**
     * The title serves as the page title, the field label, the hint suffix and the key echoed back
     * in the result.
     */
    private String mTitle;
    private String mContent;

    @Override
    protected void initExtras(Intent intent) {
        mTitle = intent.getStringExtra("title");
        mContent = intent.getStringExtra("content");
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle(mTitle).setLeft(view -> onBackPressed()).setRight(view -> saveEdit());

        mTvEditTitle.setText(mTitle);
        mEtEdit.setHint("请输入"+mTitle);
        mEtEdit.setText(mContent);
        // When the title is the phone-number label, input is capped at 11 characters.
        if ("电话号码".equals(mTitle)){
            mEtEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            });
        }
        // This moves the cursor to the end of the prefilled text. The guard avoids calling length
        // on null content.
        if (!StringUtil.isEmpty(mContent))
            mEtEdit.setSelection(mContent.length());
        // The watcher is added after setText, so the prefilled content does not trigger it. Until
        // the first edit, the delete icon keeps its visibility from the layout.
        mEtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mItvDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_edit_item;
    }

    private void saveEdit() {
        // Input made only of whitespace is rejected, and the trimmed text is what gets returned.
        if (StringUtil.isEmpty(mEtEdit.getText().toString().trim())) {
            showToast("请先输入" + mTitle);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", mTitle);
        intent.putExtra("content", mEtEdit.getText().toString().trim());
        setResult(10001, intent);
        onBackPressed();
    }

    @OnClick(R.id.itv_delete)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.itv_delete:
                // Clearing the text fires afterTextChanged with length 0, which hides the delete
                // icon.
                mEtEdit.setText("");
                break;
        }
    }
}
