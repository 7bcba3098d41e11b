package location.parcel;

import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import app.evsanix.background.FilterConfig;
import locationconfig.RequestConfig;
import parcels.RequestData;
import parcels.ResponseData;
import payload.IntentPayload;
import payload.RequestPayload;
import payload.ResponsePayload;
import payload.StringListPayload;
import status.StatusData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one of nine parcelable types chosen by type. Every branch reads a self-described list of
 * fields, so fields may arrive in any order, and a field that is absent keeps the default set
 * before the loop.
 */
public final class TypedParcelCreator implements Parcelable.Creator<Object> {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * A type from 0 to 8 picks a branch. Any other value falls to the last branch, both here and
     * in newArray.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    // Reads each field by its id from the header and skips ids it does not know.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case must build the same class that the matching case in newArray allocates, or
        // single objects and arrays of one type would disagree.
        switch (this.type) {
            case 0: {
                int end = p0_2.L1(parcel);
                // version defaults to 1 when field 1 is absent, while the version fields in types
                // 8 and above default to 0.
                int version = 1;
                ClientOptions options = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                // The loop runs until the position reaches end, not for a fixed count. A field
                // repeated in the stream overwrites the earlier value, so the last one wins.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header as the field id, so a
                    // header of 0x00040002 gives id 2.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = p0_2.K0(parcel, header);
                    } else if (fieldId == 2) {
                        options = (ClientOptions) p0_2.B(parcel, header, ClientOptions.CREATOR);
                    } else if (fieldId == 3) {
                        firstBinder = p0_2.J0(parcel, header);
                    } else if (fieldId != 4) {
                        p0_2.p1(parcel, header);
                    } else {
                        secondBinder = p0_2.J0(parcel, header);
                    }
                }
                p0_2.M(parcel, end);
                return new ParcelableOptions(version, options, firstBinder, secondBinder);
            }
            case 1: {
                int end = p0_2.L1(parcel);
                FilterConfig[] entries = null;
                long timestamp = 0;
                // With no fields present, the result carries status code 1000, both statuses 1,
                // timestamp 0 and null entries.
                int statusCode = 1000;
                int firstStatus = 1;
                int secondStatus = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstStatus = p0_2.K0(parcel, header);
                    } else if (fieldId == 2) {
                        secondStatus = p0_2.K0(parcel, header);
                    } else if (fieldId == 3) {
                        timestamp = p0_2.L0(parcel, header);
                    } else if (fieldId == 4) {
                        statusCode = p0_2.K0(parcel, header);
                    } else if (fieldId != 5) {
                        p0_2.p1(parcel, header);
                    } else {
                        entries = (FilterConfig[]) p0_2.D(parcel, header, FilterConfig.CREATOR);
                    }
                }
                p0_2.M(parcel, end);
                LocationAvailability locationAvailability = new LocationAvailability();
                locationAvailability.e = statusCode;
                locationAvailability.b = firstStatus;
                locationAvailability.c = secondStatus;
                locationAvailability.d = timestamp;
                locationAvailability.f = entries;
                return locationAvailability;
            }
            case 2: {
                int end = p0_2.L1(parcel);
                // These are the defaults when a field is missing. interval 3600000 is six times
                // fastestInterval 600000, expiration and updateLimit start at their type maximums,
                // and priority starts at 102.
                long fastestInterval = 600000;
                long interval = 3600000;
                boolean fastestSet = false;
                long expiration = Long.MAX_VALUE;
                int updateLimit = Integer.MAX_VALUE;
                float displacement = 0.0f;
                long maxWait = 0;
                boolean waitAccurate = false;
                int priority = 102;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 8 and 9 appear below as the char literals '\b' and '\t'. They are plain
                    // field numbers, not text.
                    switch ((char) header) {
                        case 1:
                            priority = p0_2.K0(parcel, header);
                            break;
                        case 2:
                            interval = p0_2.L0(parcel, header);
                            break;
                        case 3:
                            fastestInterval = p0_2.L0(parcel, header);
                            break;
                        case 4:
                            fastestSet = p0_2.I0(parcel, header);
                            break;
                        case 5:
                            expiration = p0_2.L0(parcel, header);
                            break;
                        case 6:
                            updateLimit = p0_2.K0(parcel, header);
                            break;
                        case 7:
                            // The 4 passed here matches the four bytes of the float that the next
                            // line reads.
                            p0_2.g2(parcel, header, 4);
                            displacement = parcel.readFloat();
                            break;
                        case '\b':
                            maxWait = p0_2.L0(parcel, header);
                            break;
                        case '\t':
                            waitAccurate = p0_2.I0(parcel, header);
                            break;
                        default:
                            p0_2.p1(parcel, header);
                            break;
                    }
                }
                p0_2.M(parcel, end);
                LocationRequest locationRequest = new LocationRequest(0);
                locationRequest.b = priority;
                locationRequest.c = interval;
                locationRequest.d = fastestInterval;
                locationRequest.e = fastestSet;
                locationRequest.f = expiration;
                locationRequest.g = updateLimit;
                locationRequest.h = displacement;
                locationRequest.i = maxWait;
                locationRequest.j = waitAccurate;
                return locationRequest;
            }
            case 3: {
                int end = p0_2.L1(parcel);
                // With no field 1, the result is built from LocationResult.c rather than from
                // null.
                List locations = LocationResult.c;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) == 1) {
                        locations = p0_2.E(parcel, header, Location.CREATOR);
                    } else {
                        p0_2.p1(parcel, header);
                    }
                }
                p0_2.M(parcel, end);
                return new LocationResult(locations);
            }
            case 4: {
                int end = p0_2.L1(parcel);
                long firstTime = -1;
                // Both times default to -1 and both ints default to 1 when their fields are
                // absent.
                long secondTime = firstTime;
                int first = 1;
                int second = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = p0_2.K0(parcel, header);
                    } else if (fieldId == 2) {
                        second = p0_2.K0(parcel, header);
                    } else if (fieldId == 3) {
                        firstTime = p0_2.L0(parcel, header);
                    } else if (fieldId != 4) {
                        p0_2.p1(parcel, header);
                    } else {
                        secondTime = p0_2.L0(parcel, header);
                    }
                }
                p0_2.M(parcel, end);
                return new FilterConfig(first, second, firstTime, secondTime);
            }
            case 5: {
                int end = p0_2.L1(parcel);
                // These are the defaults when a field is missing: enabled true, period 50,
                // threshold 0, and deadline and limit at their type maximums.
                long period = 50;
                long deadline = Long.MAX_VALUE;
                float threshold = 0.0f;
                int limit = Integer.MAX_VALUE;
                boolean enabled = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        enabled = p0_2.I0(parcel, header);
                    } else if (fieldId == 2) {
                        period = p0_2.L0(parcel, header);
                    } else if (fieldId == 3) {
                        // Same four-byte width as the float read for displacement in type 2.
                        p0_2.g2(parcel, header, 4);
                        threshold = parcel.readFloat();
                    } else if (fieldId == 4) {
                        deadline = p0_2.L0(parcel, header);
                    } else if (fieldId != 5) {
                        p0_2.p1(parcel, header);
                    } else {
                        limit = p0_2.K0(parcel, header);
                    }
                }
                p0_2.M(parcel, end);
                return new RequestConfig(enabled, period, threshold, deadline, limit);
            }
            case 6: {
                int end = p0_2.L1(parcel);
                int second = 0;
                Intent intent = null;
                int first = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = p0_2.K0(parcel, header);
                    } else if (fieldId == 2) {
                        second = p0_2.K0(parcel, header);
                    } else if (fieldId != 3) {
                        p0_2.p1(parcel, header);
                    } else {
                        intent = (Intent) p0_2.B(parcel, header, Intent.CREATOR);
                    }
                }
                p0_2.M(parcel, end);
                return new IntentPayload(first, second, intent);
            }
            case 7: {
                int end = p0_2.L1(parcel);
                String text = null;
                ArrayList<String> strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int size = p0_2.M0(parcel, header);
                        // A zero size gives a null list, not an empty one, so users of
                        // StringListPayload must accept null.
                        if (size == 0) {
                            strings = null;
                        } else {
                            // The start is saved so that the position can be set exactly size
                            // bytes past it, however much createStringArrayList consumed. For
                            // example, a start of 100 and a size of 40 leave the position at 140.
                            int dataPosition = parcel.dataPosition();
                            ArrayList<String> created = parcel.createStringArrayList();
                            parcel.setDataPosition(size + dataPosition);
                            strings = created;
                        }
                    } else if (fieldId != 2) {
                        p0_2.p1(parcel, header);
                    } else {
                        text = p0_2.C(parcel, header);
                    }
                }
                p0_2.M(parcel, end);
                return new StringListPayload(strings, text);
            }
            case 8: {
                int end = p0_2.L1(parcel);
                RequestData request = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = p0_2.K0(parcel, header);
                    } else if (fieldId != 2) {
                        p0_2.p1(parcel, header);
                    } else {
                        request = (RequestData) p0_2.B(parcel, header, RequestData.CREATOR);
                    }
                }
                p0_2.M(parcel, end);
                return new RequestPayload(version, request);
            }
            // Any type outside 0 to 8 lands here and builds a ResponsePayload.
            default: {
                int end = p0_2.L1(parcel);
                StatusData status = null;
                ResponseData response = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = p0_2.K0(parcel, header);
                    } else if (fieldId == 2) {
                        status = (StatusData) p0_2.B(parcel, header, StatusData.CREATOR);
                    } else if (fieldId != 3) {
                        p0_2.p1(parcel, header);
                    } else {
                        response = (ResponseData) p0_2.B(parcel, header, ResponseData.CREATOR);
                    }
                }
                p0_2.M(parcel, end);
                return new ResponsePayload(version, status, response);
            }
        }
    }

    /**
     * Returns an array of the class that createFromParcel builds for the same type. An unknown
     * type gives a ResponsePayload array.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ParcelableOptions[size];
            case 1:
                return new LocationAvailability[size];
            case 2:
                return new LocationRequest[size];
            case 3:
                return new LocationResult[size];
            case 4:
                return new FilterConfig[size];
            case 5:
                return new RequestConfig[size];
            case 6:
                return new IntentPayload[size];
            case 7:
                return new StringListPayload[size];
            case 8:
                return new RequestPayload[size];
            default:
                return new ResponsePayload[size];
        }
    }
}
