/*
 * Shows the nutrition details of one food. The food arrives in the launching Intent as a
 * serialized HashMap under "data". onCreate reads that map and uses its "st_12_name" entry both as
 * the header title and as the favorites lookup key. It then has addNutritionRows inflate one
 * label/value row for each non-empty nutrient entry into the content area. Finally it hides the
 * bottom bar and wires the favorite, close and five share icons to listener objects that receive
 * this activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.HashMap;

public class HealthFoodInfo extends BaseActivity{
	ProgressDialog progressDialog = null;
	private LinearLayout nutritionContainer;
	/**
	 * Food record taken from the Intent extra "data". Its keys are strings such as "st_12_name"
	 * and "index_12_fat", and every value read in this class is cast to String.
	 */
	HashMap foodData;
	private LinearLayout bottomLayout;
	private LinearLayout contentLayout;
	ImageView favoriteButton;
	/**
	 * Favorites store created in onCreate. It is queried by food name to pick the favorite icon's
	 * initial image.
	 */
	com.zalnelix.phone.android.tangniaobing.favorite.HealthFoodFavorites favorites;
	
	/**
	 * Appends rows to the view with id nutrition_line_separator found under container, then
	 * returns container itself. A nutrient key is skipped when it is missing or holds an empty
	 * string; otherwise a row is filled and added. Rows therefore appear in this fixed order: fat,
	 * calcium, protein, fiber, vitamin E, carbohydrate, vitamin C, A, B1, iron, energy, B2,
	 * sodium, niacin, cholesterol. For example, a map holding only "index_12_fat"="3.2" and
	 * "index_12_na"="" yields a single row, "脂肪（克）:" with "3.2". Present values must be Strings,
	 * since the cast throws ClassCastException otherwise.
	 */
	private LinearLayout addNutritionRows(LinearLayout container,HashMap data){
		// Rows go into this inner layout rather than directly into container. If this lookup
		// returns null, the first addView below throws.
		LinearLayout lineSeparator = (LinearLayout) container.findViewById(R.id.nutrition_line_separator);

		if (data.get("index_12_fat") != null && !((String) data.get("index_12_fat")).toString().equals("")) {
			// Each row's text views are found by tag: "tipTxt" receives the label with its unit,
			// and "showTxt" receives the raw value string.
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("脂肪（克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_fat")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_ca") != null && !((String) data.get("index_12_ca")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("钙（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_ca")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_protein") != null && !((String) data.get("index_12_protein")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("蛋白质（克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_protein")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_fiber") != null && !((String) data.get("index_12_fiber")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("膳食纤维（克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_fiber")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_ve") != null && !((String) data.get("index_12_ve")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("维生素E（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_ve")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_carbohydrate") != null && !((String) data.get("index_12_carbohydrate")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("碳水化物（克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_carbohydrate")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_vc") != null && !((String) data.get("index_12_vc")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("维生素C（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_vc")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_va") != null && !((String) data.get("index_12_va")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("维生素A（微克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_va")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_vb1") != null && !((String) data.get("index_12_vb1")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("维生素B1（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_vb1")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_fe") != null && !((String) data.get("index_12_fe")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("铁（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_fe")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_energy") != null && !((String) data.get("index_12_energy")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("热量（大卡）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_energy")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_vb2") != null && !((String) data.get("index_12_vb2")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("维生素B2（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_vb2")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_na") != null && !((String) data.get("index_12_na")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("钠（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_na")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_niacin") != null && !((String) data.get("index_12_niacin")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("烟酸（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_niacin")).toString());
			lineSeparator.addView(llTmp);
		}
		if (data.get("index_12_cholesterol") != null && !((String) data.get("index_12_cholesterol")).toString().equals("")) {
			LinearLayout llTmp = createNutritionRow();
			((TextView) llTmp.findViewWithTag("tipTxt")).setText("胆固醇（毫克）:");
			((TextView) llTmp.findViewWithTag("showTxt")).setText(((String) data.get("index_12_cholesterol")).toString());
			lineSeparator.addView(llTmp);
		}
		return container;
	}
	
	/**
	 * Inflates a fresh row on every call, so each nutrient gets its own views. With a null parent
	 * the row's root layout_ attributes from XML are not applied, and addView gives it default
	 * LinearLayout params instead.
	 */
	private LinearLayout createNutritionRow(){
		return (LinearLayout) getLayoutInflater().inflate(R.layout.health_food_nutrition_row, null);
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        setContentView(R.layout.health_food_info);
        // Must be present, because every later use of foodData dereferences it without a null
        // check.
        foodData = (HashMap) this.getIntent().getSerializableExtra("data");
        favorites = new com.zalnelix.phone.android.tangniaobing.favorite.HealthFoodFavorites(this);
        setHeaderTitle((String)foodData.get("st_12_name"));
        initBackButton();
        // Inflating with a non-null root attaches the layout to health_food_info_content and
        // returns that root. So nutritionContainer is the content layout itself, and
        // addNutritionRows finds the separator anywhere beneath it.
        nutritionContainer = (LinearLayout) inflater.inflate(R.layout.health_food_nutrition_container, ((LinearLayout) findViewById(R.id.health_food_info_content)));
        addNutritionRows(nutritionContainer,foodData);
        
		bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
		// The bottom bar starts hidden. Nothing else in this class makes it visible again.
		bottomLayout.setVisibility(View.GONE);
		
		contentLayout = (LinearLayout) findViewById(R.id.health_food_info_layout);
		
		favoriteButton = (ImageView)findViewById(R.id.favorite_button);
		// Only the selected state is set here. When the name is not a favorite, the button keeps
		// whatever image the layout gives it.
		if(favorites.exists((String)foodData.get("st_12_name"))){
			favoriteButton.setImageResource(R.drawable.health_food_info_favorite_selected);
		}
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		ImageView closeButton = (ImageView)findViewById(R.id.close_img);
		closeButton.setOnClickListener(new HealthFoodToggleClickListener(this));
		
		// One listener instance is attached to all five share icons below.
		HealthFoodShareClickListener shareClickListener = new HealthFoodShareClickListener(this);
		ImageView weixinImageView = (ImageView)findViewById(R.id.tv_weixin);
		weixinImageView.setOnClickListener(shareClickListener);
		ImageView weixinCircleImageView = (ImageView)findViewById(R.id.tv_weixincircle);
		weixinCircleImageView.setOnClickListener(shareClickListener);
		ImageView qqImageView = (ImageView)findViewById(R.id.tv_tencentweibo);
		qqImageView.setOnClickListener(shareClickListener);
		ImageView sinaWeiboImageView = (ImageView)findViewById(R.id.tv_sinaweibo);
		sinaWeiboImageView.setOnClickListener(shareClickListener);
		ImageView smsImageView = (ImageView)findViewById(R.id.tv_sms);
		smsImageView.setOnClickListener(shareClickListener);
		
    }
}
