/*
 * Builds the fixed list of twelve colour-vision plates in page order. Each plate holds its image,
 * the reading a normal viewer gives, the reading expected from an affected viewer, the condition
 * it points to and a caption. Images are found by the drawable names "colorbind_1" to
 * "colorbind_12" through ResourceLookup and loaded from the context's resources.
 * ColorBindTestActivity shows the entries by position, so the list order must match the page
 * numbers.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import android.content.Context;

import com.zalnelix.phone.android.plugin.colorbind.resource.ResourceLookup;

import java.util.ArrayList;

/**
 * 色盘加载器
 */
public class ColorPlateLoader {

	/**
	 * Used only to reach the package name and the resources for the drawable lookups;
	 * ColorBindTestActivity passes itself.
	 */
	private Context context;
	
	public ColorPlateLoader(Context context){
		this.context = context;
	}

	/**
	 * 加载全部色盘
	 */
	public ArrayList loadPlates() {

		// The list is untyped, so callers cast each element back to ColorPlate.
		ArrayList plates = new ArrayList();

		/** 示例图 */
		ColorPlate plate1 = new ColorPlate();
		// Page numbers are strings shown as they are with "/12" added, so each one must equal the
		// entry's 1-based position in the list.
		plate1.setPageNumber( "1" );
		// If a drawable name is missing, ResourceLookup returns 0 and getDrawable throws
		// Resources.NotFoundException for that id, so the whole load fails instead of skipping
		// that plate.
		plate1.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_1"))  );
		plate1.setNormalResult( "6" );
		// This is the demonstration plate: the normal and affected readings are both "6" and the
		// problem type is empty, so the type label shows nothing.
		plate1.setProblematicResult( "6" );
		plate1.setProblemType( "" );
		plate1.setDetail( "示例图" );
		plates.add( plate1 );

		/** 检出红绿色盲 */
		ColorPlate plate2 = new ColorPlate();
		plate2.setPageNumber( "2" );
		plate2.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_2"))  );
		plate2.setNormalResult( "698" );
		plate2.setProblematicResult( "不能读" );
		plate2.setProblemType( "红绿色盲" );
		plate2.setDetail( "检出红绿色盲" );
		plates.add( plate2 );

		/** 检出红色盲 */
		ColorPlate plate3 = new ColorPlate();
		plate3.setPageNumber( "3" );
		plate3.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_3")) );
		plate3.setNormalResult( "36" );
		plate3.setProblematicResult( "不能读" );
		plate3.setProblemType( "红色盲" );
		plate3.setDetail( "检出红色盲" );
		plates.add( plate3 );

		/** 检出红绿色盲 */
		ColorPlate plate4 = new ColorPlate();
		plate4.setPageNumber( "4" );
		plate4.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_4")) );
		plate4.setNormalResult( "66" );
		plate4.setProblematicResult( "不能读" );
		plate4.setProblemType( "红绿色盲" );
		plate4.setDetail( "检出红绿色盲" );
		plates.add( plate4 );

		/** 绿色弱分类总图 */
		ColorPlate plate5 = new ColorPlate();
		plate5.setPageNumber( "5" );
		plate5.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_5"))  );
		plate5.setNormalResult( "6" );
		// The affected reading here covers both reading none of the figure and reading only part
		// of it.
		plate5.setProblematicResult( "全部不能读或部分不能读" );
		plate5.setProblemType( "绿色盲" );
		plate5.setDetail( "绿色弱分类总图" );
		plates.add( plate5 );

		/** 红色弱分类总图 */
		ColorPlate plate6 = new ColorPlate();
		plate6.setPageNumber( "6" );
		plate6.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_6"))  );
		plate6.setNormalResult( "9" );
		plate6.setProblematicResult( "全部不能读或部分不能读" );
		plate6.setProblemType( "红色盲" );
		plate6.setDetail( "红色弱分类总图" );
		plates.add( plate6 );

		/** 红色盲检出图 */
		ColorPlate plate7 = new ColorPlate();
		plate7.setPageNumber( "7" );
		plate7.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_7"))  );
		plate7.setNormalResult( "806" );
		plate7.setProblematicResult( "不能读" );
		plate7.setProblemType( "红色盲" );
		plate7.setDetail( "红色盲检出图" );
		plates.add( plate7 );

		/** 红色弱分类总图 */
		ColorPlate plate8 = new ColorPlate();
		plate8.setPageNumber( "8" );
		plate8.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_8")) );
		plate8.setNormalResult( "3" );
		plate8.setProblematicResult( "不能读" );
		plate8.setProblemType( "红色弱" );
		plate8.setDetail( "红色弱分类总图" );
		plates.add( plate8 );

		/** 绿色盲检出图 */
		ColorPlate plate9 = new ColorPlate();
		plate9.setPageNumber( "9" );
		plate9.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_9")) );
		plate9.setNormalResult( "5" );
		plate9.setProblematicResult( "不能读" );
		plate9.setProblemType( "绿色盲" );
		plate9.setDetail( "绿色盲检出图" );
		plates.add( plate9 );

		/** 绿色盲检出图 */
		ColorPlate plate10 = new ColorPlate();
		plate10.setPageNumber( "10" );
		plate10.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_10")) );
		plate10.setNormalResult( "689" );
		plate10.setProblematicResult( "全部不能读或部分不能读" );
		plate10.setProblemType( "绿色盲" );
		plate10.setDetail( "绿色盲检出图" );
		plates.add( plate10 );

		/** 红色弱分类总图 */
		ColorPlate plate11 = new ColorPlate();
		plate11.setPageNumber( "11" );
		plate11.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_11"))  );
		// From this plate on, the expected readings are pictures rather than digits.
		plate11.setNormalResult( "金鱼" );
		plate11.setProblematicResult( "全部不能读或部分不能读" );
		plate11.setProblemType( "红色盲" );
		plate11.setDetail( "红色弱分类总图" );
		plates.add( plate11 );

		/** 检出红色盲、部分色弱 */
		ColorPlate plate12 = new ColorPlate();
		plate12.setPageNumber( "12" );
		plate12.setImage( context.getResources().getDrawable(ResourceLookup.getResourceId(context, "drawable", "colorbind_12"))  );
		plate12.setNormalResult( "兔、鸭" );
		// An affected viewer is expected to see only the duck of the two figures.
		plate12.setProblematicResult( "鸭" );
		plate12.setProblemType( "红绿色觉异常" );
		plate12.setDetail( "检出红色盲、部分色弱" );
		plates.add( plate12 );

		return plates;
	}

}
