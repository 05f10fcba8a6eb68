package com.obvifen.everyone.rent.index;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.android.view.PagerSlidingTabStrip;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.FragmentAdapter;
import com.obvifen.everyone.rent.api.Message;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.MessageBody;
import com.obvifen.everyone.rent.entity.ProductsClassify;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.main.WebAty;
import com.obvifen.everyone.rent.mine.SystemMessageAty;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAty extends BaseAty
{
	@ViewInject(R.id.rl_bar)
	private RelativeLayout rl_bar;
	@ViewInject(R.id.tv_help)
	private TextView tv_help;
	@ViewInject(R.id.tv_index_badge)
	private TextView tv_index_badge;
	@ViewInject(R.id.rl_index_message)
	private RelativeLayout rl_index_message;
	@ViewInject(R.id.iv_index_message)
	private ImageView iv_index_message;
	@ViewInject(R.id.psts)
	private PagerSlidingTabStrip psts;
	@ViewInject(R.id.vp)
	private ViewPager vp;
	@ViewInject(R.id.tv_search)
	private TextView tv_search;
	@ViewInject(R.id.iv_search)
	private ImageView iv_search;
	@ViewInject(R.id.tv_introduce)
	private TextView tv_introduce;
	
	private Product product;
	private Message message;
	private List<ProductsClassify> goodsClassifies;
	private List<BaseFgt> list;
	private String[] name ;
	private FragmentAdapter adapter;
	private int position = 0;
	
	@Override
	protected int setContentLayoutById()
	{
		return R.layout.aty_classify;
	}

	@Override
	protected void onPrepare()
	{
		super.onPrepare();
		tv_help.setText("帮助中心");
		setStatusBarColor(R.color.color_white);
		iv_search.setVisibility(View.GONE);
		product = new Product();
		goodsClassifies = new ArrayList<>();
		list = new ArrayList<>();
		position = getIntent().getIntExtra("position", 0);
		message = new Message();
	}

	@Override
	protected int setNavigationBarViewById()
	{
		return R.id.rl_bar;
	}
	
	@OnClick({R.id.iv_back , R.id.tv_search , R.id.tv_introduce , R.id.tv_help , R.id.rl_index_message})
	private void onClick(View view)
	{
		Bundle bundle = new Bundle();
		switch (view.getId())
		{
			case R.id.iv_back:
				finish(); 
				break;
			case R.id.tv_help:
				bundle.putString("title", "帮助中心");
				bundle.putString("key", "1");
				startActivity(WebAty.class, bundle);
				break;
			case R.id.tv_search:
				startActivity(ProductAty.class, null);
				break;
			case R.id.rl_index_message:
				if( !isLogin() )
				{
					startActivity(LoginAty.class, null);
				}else
				{
					startActivity(SystemMessageAty.class, null);
				}
				break;
			case R.id.tv_introduce:
				bundle.putString("title", "租赁介绍");
				bundle.putString("key", "4");
				startActivity(WebAty.class, bundle);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onHttpRequest()
	{
		super.onHttpRequest();
		showLoadingDialog(LoadingMode.DIALOG);
		product.listGoodsClassifyIncludeBrands(this);
		if( isLogin() )
		{
			message.listMessageByUserId("100", "1", this);
		}else
		{
			tv_index_badge.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onHttpSucceed(HttpResponse response)
	{
		super.onHttpSucceed(response);
		Body body = JsonParser.parseJSONObject(Body.class, response.body());
		if( body.getCode().equals("0") )
		{
			if(response.url().contains("listGoodsClassifyIncludeBrands"))
			{
				goodsClassifies = JsonParser.parseJSONArray(ProductsClassify.class, body.getItems());
				int size = ListUtils.getSize(goodsClassifies);
				name = new String[size];
				for( int i = 0 ; i < size ; i++ )
				{
					ProductsClassify classify = goodsClassifies.get(i);
					ClassifyFgt fgt = new ClassifyFgt();
					Bundle bundle = new Bundle();
					bundle.putInt("position", i);
					bundle.putString("goodsClassifyId", classify.getGoodsClassifyId());
					name[i] = classify.getGoodsClassifyName();
					fgt.setArguments(bundle);
					list.add(fgt);
				}
				adapter = new FragmentAdapter(getSupportFragmentManager(), list, name);
				vp.setAdapter(adapter);
				psts.setViewPager(vp);
				vp.setCurrentItem(position);
			}
			if( response.url().contains("listMessageByUserId") )
			{
				List<MessageBody> items = JsonParser.parseJSONArray(MessageBody.class, body.getItems());
				int size = ListUtils.getSize(items);
				boolean hasUnread = false;
				int unread = 0;
				for( int i = 0 ; i < size ; i++ )
				{
					if( items.get(i).getIsRead().equals("N") )
					{
						hasUnread = true;
						unread++;
					}
				}
				tv_index_badge.setText("" +unread);
				tv_index_badge.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
			}
		}else
		{
			showToast(body.getMsg());
		}
	}
}
