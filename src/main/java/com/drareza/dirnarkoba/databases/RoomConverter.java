/*
 * Converts between Date and its epoch-millisecond Long so Room can store dates as numbers, mapping
 * null to null in both directions.
 */
package com.drareza.dirnarkoba.databases;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class RoomConverter {
    @TypeConverter
    public Date fromTimestamp(Long date){
        return date == null ? null : new Date(date);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date){
        return date == null ? null : date.getTime();
    }
}
