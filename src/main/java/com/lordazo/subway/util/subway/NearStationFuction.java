/*
 * Finds stations within 1000 meters of a given coordinate and returns up to three of them, nearest
 * first, as display rows. One process-wide instance keeps the context from its first get call and
 * uses it to load every station from the station database. Each station's comma-separated latitude
 * and longitude is parsed and measured against the given point with Location.distanceTo. Stations
 * that pass the filter are sorted by distance. Each is turned into a row holding its name in the
 * language chosen by StaticValue.language, its transfer or line text, its whole-meter distance and
 * its map position.
 */
package com.lordazo.subway.util.subway;

import android.content.Context;
import android.location.Location;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.DistanceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.StationRowDTO;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NearStationFuction {
    private Context mCtx;
    private static NearStationFuction instance;
    private NearStationFuction(Context context) {
        mCtx = context;
    }
    /**
     * Later calls ignore their argument, so the stored context is whichever one was passed first.
     */
    public static NearStationFuction get(Context mContext) {
        if (instance == null) {
            synchronized (NearStationFuction.class) {
                if (instance == null) {
                    instance = new NearStationFuction(mContext);
                }
            }
        }
        return instance;
    }
    public ArrayList<StationRowDTO> getNearStation(Double lat, Double lng)
    {
        ArrayList<StationRowDTO> nearstation = new ArrayList<StationRowDTO>();
        List<StationDTO> stations = StationSQLOperator.get(mCtx).findAll();
        List<StationDTO> datas = new ArrayList<StationDTO>();
        List<DistanceDTO> distances = new ArrayList<DistanceDTO>();
        Location myLocation = new Location("myLocation");

        myLocation.setLatitude(lat);
        myLocation.setLongitude(lng);
        Double latT = 0.0;
        Double lngT = 0.0 ;

        for (StationDTO stationDemo : stations)
        {
            String coordinate = stationDemo.getCoordinate();
            // indexOf > 0 needs a comma after at least one character, so coordinates without one
            // are skipped; only the first two comma-separated parts are read.
            if(coordinate.indexOf(",") > 0)
            {
                String[] array = coordinate.split(",");
                latT = Double.parseDouble(array[0]);
                lngT = Double.parseDouble(array[1]);

                Location tagetLocation = new Location("tagetLocation");
                tagetLocation.setLatitude(latT);
                tagetLocation.setLongitude(lngT);

                // distanceTo gives meters as a float.
                float distance = myLocation.distanceTo(tagetLocation);

                // keep only stations within 1000 meters
                if (distance < 1000)
                {
                    datas.add(stationDemo);
                    DistanceDTO reSort = new DistanceDTO(distance, stationDemo);
                    distances.add(reSort);
                }
            }
        }

        if (datas.size()>0)
        {
            for(int i=0 ; i < datas.size() ; i++)
            {
                if(datas.get(i).getCity().equals(StaticValue.location))
                {
                    break;
                }
            }

            // Ascending distance, so index 0 is the nearest station.
            Collections.sort(distances, ditanceComparator);

            // Caps the result at three rows.
            int num = 3;
            int distance =0;
            String name = null;
            for (int i = 0; i < num; i++)
            {
                StationDTO station = null;
                String can_transfer = "";
                // Once i passes the end of the list, station stays null and the add below ends the
                // loop.
                try {
                    station = distances.get(i).getStationDemo();
                    // Codes 0 to 4 pick simplified Chinese, traditional Chinese, Japanese, English
                    // or the Malaysia name; any other code keeps name from the previous pass,
                    // which starts as null.
                    if (StaticValue.language == 0) {
                        name = station.getSimpleChinese();

                    } else if (StaticValue.language == 1) {
                        name = station.getTradChinese();

                    } else if (StaticValue.language == 2) {
                        name = station.getJapanese();

                    } else if (StaticValue.language == 3) {
                        name = station.getEnglish();

                    } else if (StaticValue.language == 4) {
                        name = station.getMalaysia();
                    }
                    // The cast truncates meters; for example, 523.8 becomes 523 and is later
                    // passed as the text "523".
                    distance = (int) distances.get(i).getDistanceNum();

                    can_transfer = station.getCanTransfer();

                    // When the transfer text has no comma after its first character, the station's
                    // line is shown instead.
                    if(can_transfer.indexOf(",") <= 0)
                    {
                        can_transfer = station.getLine();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                try
                {
                    nearstation.add(new StationRowDTO(name, can_transfer, distance + "", station.getPosX(), station.getPosY()));

                }catch (NullPointerException e)
                {
                    // fewer than three nearby stations
                    break;
                }

            }
        }
        return  nearstation;
    }


    private static final Comparator<DistanceDTO> ditanceComparator = new Comparator<DistanceDTO>()
    {
        @Override
        public int compare(DistanceDTO o1, DistanceDTO o2) {

            // Returns 1 when o1 is farther and -1 otherwise, including when the distances are
            // equal.
            return o1.getDistanceNum() > o2.getDistanceNum() ? 1 : -1;
        }

    };



}
