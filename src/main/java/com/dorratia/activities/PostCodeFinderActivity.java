/*
 * Looks up addresses for a post code and returns the chosen address to the calling activity as a
 * result. A post_code extra starts a search at once; otherwise the user types a code and taps
 * find, which splits it into outward and inward parts. UtilsController runs the lookup, and its
 * reply arrives through EventBus: addressListRes fills the list, while error only closes the
 * progress dialog. Picking a row, or adding the address manually, sets RESULT_OK with post_code,
 * post_address, post_house_no and post_city extras, then closes with a slide-down animation.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.PostCodeFinderListAdapter;
import com.dorratia.apiResponse.AppUtils.AddressListRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AddressListItems;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PostCodeFinderActivity extends BaseActivity implements View.OnClickListener, PostCodeFinderListAdapter.ClickListener {

    Activity mContext;
    LinearLayout find_btn, add_manually_btn;
    View rootLayout;
    RecyclerView rv_list;
    EditText country_search_tv;
    ImageView back_btn_iv;
    List<AddressListItems> addressList;
    LinearLayout search_ll;
    String postCode;
    public static final int ACTIVITY_CODE = 339;
    UtilsController utilsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout, then calls onViewReady directly from onCreate with the launching
        // intent.
        setContentView(getContentView());
        onViewReady(savedInstanceState, getIntent());
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // The screen enters by sliding up from the bottom; onBackPressed plays the matching
        // slide-down exit.
        overridePendingTransition(R.anim.slide_in_from_bottom, 0);
        mContext = this;
        utilsController = new UtilsController(mContext);
        rootLayout = findViewById(R.id.root_layout);
        find_btn = findViewById(R.id.find_btn);
        add_manually_btn = findViewById(R.id.add_manually_btn);
        rv_list = findViewById(R.id.country_rv);
        country_search_tv = findViewById(R.id.country_search_tv);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        search_ll = findViewById(R.id.search_ll);
        back_btn_iv.setOnClickListener(this);
        find_btn.setOnClickListener(this);
        add_manually_btn.setOnClickListener(this);

        if (intent.getExtras() != null) {
            postCode = intent.getExtras().getString("post_code");
            titleToolbar.setText("Find Address");
            // A preset post code is searched as given after trimming, without the outward and
            // inward split that the find button applies.
            if (postCode != null && !postCode.equals("")) {
                country_search_tv.setText(postCode);
                showDialog("Please wait...");
                utilsController.getAddressList(country_search_tv.getText().toString().trim());
                search_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_bottom);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_iv:
                Utility.hideKeyboard(mContext);
                onBackPressed();
                break;
            case R.id.find_btn:
                // Spaces are removed, then the last three characters become the inward code and
                // the rest the outward code. "sw1a 1aa" becomes "sw1a1aa" and is sent as "sw1a
                // 1aa"; the minimum, four characters such as "ab12", is sent as "a b12". Letter
                // case is left as typed.
                String postCode = country_search_tv.getText().toString().trim().replace(" ", "");
                if (!postCode.equals("") && postCode.length() > 3) {
                    String inwardCode, outwardCode, postCodeString;
                    inwardCode = postCode.substring(postCode.length() - 3, postCode.length());
                    outwardCode = postCode.substring(0, postCode.length() - 3);
                    postCodeString = outwardCode + " " + inwardCode;
                    Utility.hideKeyboard(mContext);
                    showDialog("Please wait...");
                    utilsController.getAddressList(postCodeString);
                }else{
                    Utility.toastShort(mContext,"Enter valid post code");
                }
                break;
            case R.id.add_manually_btn:
                Utility.hideKeyboard(mContext);
                // Returns the typed text as post_code with empty address, house number and city,
                // so the caller gets the same four keys as it does for a picked row.
                Intent intent = new Intent();
                intent.putExtra("post_code", country_search_tv.getText().toString().trim());
                intent.putExtra("post_address", "");
                intent.putExtra("post_house_no", "");
                intent.putExtra("post_city", "");
                // setResult runs before onBackPressed so the result is already set when the
                // activity finishes.
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

    @Subscribe
    public void addressListRes(AddressListRes addressListRes) {
        hideDialog();
        // addressList is replaced even when the reply reports failure, so itemClicked always reads
        // the latest reply.
        addressList = addressListRes.getData();
        // The list is shown only when the result code equals Constants.SUCCESS_CODE and the data
        // is non-empty; otherwise a toast appears and the list is hidden.
        if (addressListRes.getResult().getCode() == Constants.SUCCESS_CODE &&
                addressListRes.getData().size() > 0) {
            rv_list.setVisibility(View.VISIBLE);
            PostCodeFinderListAdapter postCodeFinderListAdapter = new PostCodeFinderListAdapter(mContext, addressListRes.getData());
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            rv_list.setAdapter(postCodeFinderListAdapter);
            postCodeFinderListAdapter.setClickListener(this);
        } else {
            Utility.toastLong(mContext, "No address found");
            rv_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemClicked(View view, int position) {
        if (addressList != null) {
            Intent intent = new Intent();
            intent.putExtra("post_address", addressList.get(position).getAddress());
            // The house number goes through String.valueOf so this extra is a String, like the
            // other three.
            intent.putExtra("post_house_no", String.valueOf(addressList.get(position).getHouseNo()));
            intent.putExtra("post_city", addressList.get(position).getCity());
            intent.putExtra("post_code", addressList.get(position).getPostCode());
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_postcode_finder;
    }
}
