/*
 * Stateless BMI helpers that return strings for display: the BMI cut to one decimal, a status
 * label from fixed bands, and the ideal weight in whole kilograms at a BMI of 22.
 */
package com.zalnelix.phone.android.plugin.bmi;

public class BmiCalculator {
	public BmiCalculator(){
		
	}
		public String idealWeight(double height){
			String weight =String.valueOf((height*height*22));
			int dot=weight.indexOf(".");
			String ideal=weight.substring(0,dot)+"kg";
			return ideal;
		}
		
		public String computeBmi(Double height, Double weight){			
			double result=weight/(height*height);
			String bmi = String.valueOf(result);
			// Keeps one digit after the point by cutting, not rounding, so "22.857..." becomes
			// "22.8".
			int dot=bmi.indexOf(".")+2;
			bmi= bmi.substring(0,dot);
			return bmi;
		}
		
		public String classify(String bmi){
			String status=null;
			double index = Double.valueOf(bmi);
			if(index<20){
				status="偏轻";
			}else if(index<25&&index>=20){
				status="正常";
			}else if(index<30&&index>=25){
				status="偏重";
			}else if(index<35&&index>=30){
				status="肥胖";
			}else if(index>=35){
				status="非常肥胖";
			}			
			return status;
		}		
}
