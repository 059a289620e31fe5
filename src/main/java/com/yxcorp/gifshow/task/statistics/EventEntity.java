/*
 * One stored task event as a plain row object: EventEntityDao writes its fields to the TASK_EVENT
 * table and reads them back into it, and its id stays null until the row is inserted.
 */
package com.yxcorp.gifshow.task.statistics;

/**
 * A task event kept in the task database until it is reported.
 */
public class EventEntity {
    /**
     * The row key; null marks an event not yet stored, and the DAO fills it with the new row id
     * after insert.
     */
    private Long id;
    private long timeStamp;
    private String bizType;
    private String bizId;
    private long count;
    private int status;
    private String ext;

    public EventEntity() {
    }

    /**
     * For a new event, before it has a row.
     */
    public EventEntity(long timeStamp, String bizType, String bizId, long count, int status, String ext) {
        this.timeStamp = timeStamp;
        this.bizType = bizType;
        this.bizId = bizId;
        this.count = count;
        this.status = status;
        this.ext = ext;
    }

    public EventEntity(Long id, long timeStamp, String bizType, String bizId, long count, int status, String ext) {
        this(timeStamp, bizType, bizId, count, status, ext);
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getBizType() {
        return bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public long getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public String getExt() {
        return ext;
    }
}
