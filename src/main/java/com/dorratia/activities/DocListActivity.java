package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.DocListAdapter;
import com.dorratia.apiResponse.AppDocs.GetDocListRes;
import com.dorratia.controller.DocController;
import com.dorratia.models.AppDoc;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DocListActivity extends BaseActivity implements DocListAdapter.ClickListener, View.OnClickListener{
    SharedPreferenceManager app_user_sp;
    Activity mContext;
    LinearLayout no_item_ll,add_doc_ll;
    List<AppDoc> docList;
    RecyclerView doc_list_rv;
    ImageView back_btn_iv,back_btn;
    DocListAdapter adapter;
    RelativeLayout recycler_view_ll;
    TextView add_btn;
    DocController  docController;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        docController = new DocController(mContext);
        initView();
        app_user_sp = new SharedPreferenceManager(mContext);
        showDialog("Please wait...");
        docController.getDocList();


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_document_list;
    }

    private void initView(){
        Typeface typeface = Utility.getCustomFont(mContext, 1);
        no_item_ll = findViewById(R.id.no_item_ll);
        add_doc_ll = findViewById(R.id.add_doc_ll);
        doc_list_rv = findViewById(R.id.doc_list_rv);
        recycler_view_ll = findViewById(R.id.recycler_view_ll);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        back_btn = findViewById(R.id.back_btn);
        titleToolbar = findViewById(R.id.titleToolbar);
        titleToolbar.setText("Document List");
        add_btn = findViewById(R.id.add_btn);
        titleToolbar.setTypeface(typeface);
        add_btn.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        add_doc_ll.setOnClickListener(this);
    }

    @Override
    protected void tooBarSetting() {

    }

    @Subscribe
    public void response(GetDocListRes res){
        hideDialog();
        if(res.getData() != null && res.getData().size() > 0){
            no_item_ll.setVisibility(View.GONE);
            recycler_view_ll.setVisibility(View.VISIBLE);
            docList = res.getData();
            Collections.reverse(docList);
            adapter = new DocListAdapter(mContext,docList);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            doc_list_rv.setLayoutManager(layoutManager);
            doc_list_rv.setAdapter(adapter);
            adapter.setClickListener(this);
        }else{
            recycler_view_ll.setVisibility(View.GONE);
            no_item_ll.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    @Override
    public void itemClicked(View view, int position) {
        switch (view.getId()){
            case R.id.doc_view_btn : {
                if (docList.get(position).getDocBodyURL() != null) {
                    String url = docList.get(position).getDocBodyURL();
                    Navigate.goToWebViewActivity(mContext, url);
                }
                break;
            }
            case R.id.doc_view_btn2 : {
                if (docList.get(position).getDocBodyBackURL() != null) {
                    if(!docList.get(position).getDocBodyBackURL().equals("")) {
                        String url = docList.get(position).getDocBodyBackURL();
                        Navigate.goToWebViewActivity(mContext, url);
                    }
                }
                break;
            }
            case R.id.list_item : {
                if(position != RecyclerView.NO_POSITION){
                    Navigate.goToAddDocumentActivity(mContext,docList.get(position));
                }
                break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn_iv : onBackPressed(); break;
            case R.id.back_btn : onBackPressed(); break;
            case R.id.add_btn : Navigate.goToAddDocumentActivity(mContext); break;
            case R.id.add_doc_ll : Navigate.goToAddDocumentActivity(mContext); break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            showDialog("Please wait...");
            docController.getDocList();
        }
    }
}
