/*
 * Two public String fields. MedicineSearchTask shows name and keeps id.
 */
package com.zalnelix.phone.android.plugin.medication.bean;

/**
 * A medicine name suggestion from the server.
 */
public class Medicine {
	public String id;
	public String name;
}
