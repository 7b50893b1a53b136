/*
 * Feeds a ListView of sellers from a shared list, binding each row's image, name, description and
 * online status. getView reuses row views through a holder. It computes each seller's distance
 * from the app's current coordinates with the haversine helper, writes that distance back into the
 * seller object and shows it in kilometres. A tap on the row image opens the seller detail screen,
 * with the seller passed as a serializable extra. A tap on the map area opens the map screen with
 * the seller's coordinates and name.
 */
package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baidumap.ListMapActivity;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.businessfold.view.BusinessFoldDetailActivity;
import com.zalmero.electricmall.entity.TFoldSeller;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class BusFoldListAdapter extends BaseAdapter
{
	WSQApplication  app;
	private LayoutInflater layoutInflater;
	private FinalBitmap fb;
	private ArrayList<TFoldSeller> list;
	private Context context;
	
	public BusFoldListAdapter(Context context, ArrayList<TFoldSeller> homelist, WSQApplication app)
	{
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, so changes to it appear after
		// notifyDataSetChanged. getCount reads its size on every call.
		this.list = homelist;
		this.app=app;
		fb = FinalBitmap.create(this.context);
		// 加载中显示的图片
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		
		// A recycled row already carries its holder as its tag, so the view lookups run only when
		// a row is first inflated.
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.adapter_businessfold_sellers, null);

			viewHolder = new ViewHolder();
			viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.goodsImage);
			viewHolder.picVip = (ImageView) convertView.findViewById(R.id.picVip);
			viewHolder.descImg = (ImageView) convertView.findViewById(R.id.descImg);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
			viewHolder.descript = (TextView) convertView.findViewById(R.id.descript);
			viewHolder.maplayout = (LinearLayout) convertView.findViewById(R.id.maplayout);
			viewHolder.online = (TextView) convertView.findViewById(R.id.online);

			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		fb.display(viewHolder.goodsImage, list.get(position).getgPic());
		viewHolder.descript.setText(list.get(position).getbDescript());
		viewHolder.title.setText(list.get(position).getBrandName());		
		
		// Listeners are set on every bind, not only when a row is inflated, so a recycled row
		// opens the seller at its current position.
		viewHolder.descImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, BusinessFoldDetailActivity.class);
				Bundle bundle = new Bundle();  
	            bundle.putSerializable("TFoldSeller", list.get(position));  
	            intent.putExtras(bundle);
			    context.startActivity(intent);
			}
		});

		//计算两点之间的距离
		if(app.latitude!=null&&!app.latitude.equals("")&&
			app.longitude!=null&&!app.longitude.equals(""))
		{
			// Longitude goes first, matching GetDistance. The seller's bLon and bLat must parse as
			// numbers, or Double.valueOf throws.
			double distance = GetDistance(
				Double.valueOf(app.longitude), Double.valueOf(app.latitude), 
				Double.valueOf(list.get(position).getbLon()), Double.valueOf(list.get(position).getbLat()));
			// The computed value is stored on the seller itself, so any other holder of the same
			// list sees it.
			list.get(position).setDistance(distance);
			DecimalFormat df = new DecimalFormat("0.00");
			// DecimalFormat "0.00" keeps two decimals, so 1.23456 km shows as 1.23km.
			viewHolder.distance.setText(df.format(distance)+"km");
		}
		
		//打开地图导航
		viewHolder.maplayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, ListMapActivity.class);
				intent.putExtra("lon", list.get(position).getbLon());
				intent.putExtra("lat", list.get(position).getbLat());	
				intent.putExtra("name", list.get(position).getBrandName());				
				context.startActivity(intent);
			}
		});
		
		// Only the exact string "1" counts as logged in or as VIP. Both getters must return
		// non-null values, because equals is called on them. Offline sellers get a hidden badge
		// and empty text, so a recycled row does not keep the previous seller's status.
		if(list.get(position).getLandlogin().equals("1"))
		{
			viewHolder.picVip.setVisibility(View.VISIBLE);
			if(list.get(position).getIsVip().equals("1"))
			{
				viewHolder.online.setText("VIP在线");
			}
			else
			{
				viewHolder.online.setText("在线");
			}
		}
		else
		{
			viewHolder.picVip.setVisibility(View.GONE);
			viewHolder.online.setText("");
		}
		

		return convertView;
	}

	class ViewHolder
	{
		private ImageView goodsImage;
		private ImageView picVip;
		private ImageView descImg;
		private TextView title;
		private TextView distance;
		private TextView descript;
		private LinearLayout maplayout;
		private TextView online;
	}
	
	/**
	 * This is the equatorial radius in metres. GetDistance multiplies by it and divides by 1000 at
	 * the end to return kilometres.
	 */
	private static final double EARTH_RADIUS = 6378137.0;    
    //转化为弧度(rad)   
    private static double rad(double d)  
    {   
       // Converts degrees to radians, so 180 becomes π.
       return d * Math.PI / 180.0;   
    }   
    /**  
     * 基于半正矢公式求两经纬度距离  
     * @param lon1 第一点的经度  
     * @param lat1 第一点的纬度  
     * @param lon2 第二点的经度  
     * @param lat2 第二点的纬度  
     * @return 返回的距离，单位km  
     * */   
    public static double GetDistance(double lon1,double lat1,double lon2, double lat2)   
    {   
       // Worked example: two points one degree of latitude apart on the same meridian give a =
       // 0.0174533 rad and b = 0. That makes s = 0.0174533 rad, which times the radius is
       // 111319.49 m, returned as about 111.319 km.
       double radLat1 = rad(lat1);   
       double radLat2 = rad(lat2);   
       double a = radLat1 - radLat2;   
       double b = rad(lon1) - rad(lon2);   
        
       double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +   
        Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));   
       s = s * EARTH_RADIUS;   
       // Rounds the metres to four decimal places before dividing by 1000 to get kilometres.
       s = Math.round(s * 10000) / 10000.0;   
       return s / 1000;   
    }   
	
}
