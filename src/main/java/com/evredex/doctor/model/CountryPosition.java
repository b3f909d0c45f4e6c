package com.evredex.doctor.model;

/**
 * A place in the country picker's list. The picker keeps none yet, so it has no fields.
 */
public class CountryPosition {
}
