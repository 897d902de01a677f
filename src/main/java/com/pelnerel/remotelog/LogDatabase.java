/*
 * Room database for stored log entries, exposing a single DAO.
 */
package com.pelnerel.remotelog;

import app.log.LogDao;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {

    public abstract LogDao logDao();
}
