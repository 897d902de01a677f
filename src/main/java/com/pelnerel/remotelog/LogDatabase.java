package com.pelnerel.remotelog;

import app.log.LogDao;

import q.s.h;

public abstract class LogDatabase extends h {

    /**
     * Implementations supply the DAO for the log entries table. The shown implementation creates
     * it once.
     */
    public abstract LogDao logDao();
}
