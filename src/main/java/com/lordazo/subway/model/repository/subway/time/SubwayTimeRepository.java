/*
 * Runs timetable lookups for a station against the local database through StationSQLOperator. Each
 * method returns its list directly to the caller.
 */
package com.lordazo.subway.model.repository.subway.time;

import android.content.Context;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;

public class SubwayTimeRepository extends BaseRepository {

    private Context context;

    public SubwayTimeRepository(Context context) {
        this.context = context;
    }

    public StationDTO callStationCodeDATA(String sfCode){
        return StationSQLOperator.get(context).getBycode(sfCode);
    }

    public ArrayList<SubwayTimeDTO> callAllTimeDATA(String stationCode, int weekTag){

        // A weekTag of 0 is replaced with Utils.getCurrentWeekTag() before the query, and any
        // other value is used as given. callFirstLastDATA does no such substitution.
        if(weekTag == 0){
            weekTag = Utils.getCurrentWeekTag();
        }

        return StationSQLOperator.get(context).getTimeList(stationCode, weekTag);

    }

    public ArrayList<SubwayTimeDTO> callFirstLastDATA(String stationCode, int weekTag, boolean isFirst){

        // isFirst chooses between getFirstList and getLastList. Both receive the same station code
        // and week tag.
        return isFirst ? StationSQLOperator.get(context).getFirstList(stationCode, weekTag) :
                StationSQLOperator.get(context).getLastList(stationCode, weekTag);

    }

}
