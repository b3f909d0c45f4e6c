package com.evredex.doctor.data;

import android.content.Context;

import com.evredex.doctor.model.CountryPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored places for the country picker; none are kept, so the list is empty.
 */
public class PositionRepository {

	public static List<CountryPosition> getPositions(Context context) {
		return new ArrayList<CountryPosition>();
	}
}
