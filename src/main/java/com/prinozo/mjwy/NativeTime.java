/*
 * Gives wall-clock parts from Calendar in the default time zone, plus a millisecond counter
 * measured from its first call. Each getter builds a new Calendar, so separate calls such as year
 * and then month can fall on different sides of a boundary.
 */
package com.prinozo.mjwy;

import java.util.Calendar;

class NativeTime{
    static int _tickcount=0;

    static int GetYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    
    static int GetMonth(){
        // Calendar.MONTH counts from zero, so January's 0 becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    
    static int GetDay(){
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    static int GetHour(){
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    
    static int GetMinute(){
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
        
    static int GetSecond(){
        return Calendar.getInstance().get(Calendar.SECOND);
    }
    
    static int GetMillisecond(){
        return Calendar.getInstance().get(Calendar.MILLISECOND);
    }
    
    static int GetTickCount(){
        // The first call stores the current time cut down to an int and returns 0; later calls
        // return the milliseconds elapsed since then. Both values are cut down the same way, so
        // the difference stays correct while the span fits in an int, about 24 days.
        if(_tickcount==0)_tickcount=(int)System.currentTimeMillis();
        return (int)System.currentTimeMillis()-_tickcount;
    }
}
