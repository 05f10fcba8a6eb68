package com.obvifen.everyone.rent.index;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.widget.SwipeRequestLayout;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.ClassifyAdapter;
import com.obvifen.everyone.rent.adapter.ClassifyContentAdapter;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.Brand;
import com.obvifen.everyone.rent.entity.HotProduct;
import com.obvifen.everyone.rent.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFgt extends BaseFgt implements SwipeRequestLayout.OnSwipeRefreshListener
{
	@ViewInject(R.id.rv_classify)
	private RecyclerView rv_classify;
	
	@ViewInject(R.id.rv_content)
	private RecyclerView rv_content;
	@ViewInject(R.id.tv_rank)
	private TextView tv_rank;
	@ViewInject(R.id.srl)
	private SwipeRequestLayout srl;
	
	private ClassifyAdapter classifyAdapter;
	
	private Product product;
	private List<Brand> brandList;
	private String goodsClassifyId;
	private List<HotProduct> hotGoodList;
	private ClassifyContentAdapter contentAdapter;
	@Override
	protected int setContentLayoutById()
	{
		return R.layout.fgt_classify;
	}

	@Override
	protected void onPrepare()
	{
		super.onPrepare();
		product = new Product();
		brandList = new ArrayList<>();
		hotGoodList = new ArrayList<>();
		classifyAdapter = new ClassifyAdapter(this);
		contentAdapter = new ClassifyContentAdapter(this);
		rv_classify.setNestedScrollingEnabled(false);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
		rv_classify.setLayoutManager(layoutManager);
		rv_classify.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.HORIZONTAL , ContextCompat.getColor(getContext(), R.color.colorDivider) , 2));
		rv_classify.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.VERTICAL , ContextCompat.getColor(getContext(), R.color.colorDivider) , 2));
		rv_classify.setAdapter(classifyAdapter);
		
		rv_content.setNestedScrollingEnabled(false);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		rv_content.setLayoutManager(manager);
		rv_content.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.VERTICAL , ContextCompat.getColor(getContext(), R.color.colorDivider) , 20));
		rv_content.setAdapter(contentAdapter);
		
		srl.setOnSwipeRefreshListener(this);
	}
	
	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
		goodsClassifyId = args.getString("goodsClassifyId");
	}
	
	@Override
	public void onHttpRequest()
	{
		super.onHttpRequest();
		showLoadingDialog(LoadingMode.DIALOG);
		product.listBrandByGoodsClassifyId(goodsClassifyId, this);
		product.listHotGoodsSku(null, goodsClassifyId, this);
	}
	
	@Override
	public void onHttpSucceed(HttpResponse response)
	{
		super.onHttpSucceed(response);
		Body body = JsonParser.parseJSONObject(Body.class, response.body());
		if( body.getCode().equals("0") )
		{
			if( response.url().contains("listBrandByGoodsClassifyId") )
			{
				brandList = JsonParser.parseJSONArray(Brand.class, body.getItems());
				classifyAdapter.setItems(brandList);
			}
			if( response.url().contains("listHotGoodsSku") )
			{
				hotGoodList = JsonParser.parseJSONArray(HotProduct.class, body.getItems());
				contentAdapter.setItems(hotGoodList);
				tv_rank.setVisibility(contentAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
			}
		}else
		{
			showToast(body.getMsg());
		}
		srl.setRefreshing(false);
	}

	@Override
	public void onHttpFailure(HttpResponse response)
	{
		super.onHttpFailure(response);
		srl.setRefreshing(false);
	}
	
	@Override
	public void onSwipeRefresh()
	{
		product.listBrandByGoodsClassifyId(goodsClassifyId, this);
		product.listHotGoodsSku(null, goodsClassifyId, this);
	}
}
