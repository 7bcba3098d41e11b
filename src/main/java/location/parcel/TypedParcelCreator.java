/*
 * Rebuilds ten kinds of parcelable objects from SafeParcelReader-framed parcels, with the kind
 * fixed by the int given to the constructor. createFromParcel and newArray switch on that same
 * value in parallel, so values 0 through 8 map to specific types and every other value maps to
 * ResponsePayload in both. Each decode case follows one pattern: read the object header to find
 * its end offset, loop over field headers whose low 16 bits give the field id, read known ids into
 * locals seeded with defaults, skip the rest, confirm the end was reached, then construct the
 * result from the locals.
 */
package location.parcel;

import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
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

public final class TypedParcelCreator implements Parcelable.Creator<Object> {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * No range check is made: any int is accepted, and values outside 0 to 8 make this creator
     * decode and allocate ResponsePayload.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    // Reads each field by its id from the header and skips ids it does not know.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // type is final, so every call on the same creator instance reads the same field layout
        // and builds the same class.
        switch (this.type) {
            case 0: {
                // Returns the offset where this object's fields end; the loop below reads field
                // headers until the parcel position reaches it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 1;
                ClientOptions options = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header; casting to char keeps its low 16 bits
                    // as the field id, and the full header is passed on so the reader can take the
                    // field's size from it.
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        options = (ClientOptions) SafeParcelReader.createParcelable(parcel, header, ClientOptions.CREATOR);
                    } else if (fieldId == 3) {
                        firstBinder = SafeParcelReader.readIBinder(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                // Fails when the loop stopped anywhere other than exactly at end, catching a field
                // whose declared size overran the object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Absent fields keep their defaults: version 1, null options and null binders.
                return new ParcelableOptions(version, options, firstBinder, secondBinder);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                FilterConfig[] entries = null;
                long timestamp = 0;
                // Defaults when a field is absent: statusCode 1000, firstStatus and secondStatus
                // 1, timestamp 0 and a null entries array.
                int statusCode = 1000;
                int firstStatus = 1;
                int secondStatus = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstStatus = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondStatus = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        timestamp = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        statusCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = (FilterConfig[]) SafeParcelReader.createTypedArray(parcel, header, FilterConfig.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fields are assigned directly after construction: id 1 goes to cellStatus, id 2
                // to wifiStatus, id 3 to elapsedRealtimeNs, id 4 to locationStatus and id 5 to
                // networkStatuses.
                LocationAvailability locationAvailability = new LocationAvailability();
                locationAvailability.locationStatus = statusCode;
                locationAvailability.cellStatus = firstStatus;
                locationAvailability.wifiStatus = secondStatus;
                locationAvailability.elapsedRealtimeNs = timestamp;
                locationAvailability.networkStatuses = entries;
                return locationAvailability;
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Defaults for fields absent from the parcel: priority 102, interval 3600000,
                // fastestInterval 600000, expiration Long.MAX_VALUE, updateLimit
                // Integer.MAX_VALUE, displacement 0, maxWait 0 and both flags false.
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
                    // Same field-id dispatch as the other cases, written as a switch; ids 1 to 9
                    // are known and every other id is skipped.
                    switch ((char) header) {
                        case 1:
                            priority = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            interval = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            fastestInterval = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            fastestSet = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            expiration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            updateLimit = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            // Checks that the field's declared size is 4 bytes before reading the
                            // float directly, so a mis-sized field fails here instead of
                            // misaligning later reads.
                            SafeParcelReader.checkSize(parcel, header, 4);
                            displacement = parcel.readFloat();
                            break;
                        case 8:
                            maxWait = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            waitAccurate = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The new instance's fields are then overwritten one by one with the parsed or
                // default values, so whatever the constructor set for these fields does not
                // survive.
                LocationRequest locationRequest = new LocationRequest(0);
                locationRequest.priority = priority;
                locationRequest.interval = interval;
                locationRequest.fastestInterval = fastestInterval;
                locationRequest.fastestIntervalExplicitlySet = fastestSet;
                locationRequest.expirationTime = expiration;
                locationRequest.numUpdates = updateLimit;
                locationRequest.smallestDisplacement = displacement;
                locationRequest.maxWaitTime = maxWait;
                locationRequest.waitForAccurateLocation = waitAccurate;
                return locationRequest;
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // With no field 1, the result is built from LocationResult.EMPTY_LOCATIONS rather
                // than from null.
                List locations = LocationResult.EMPTY_LOCATIONS;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1, the location list, is known; every other id is skipped.
                    if (((char) header) == 1) {
                        locations = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(locations);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long firstTime = -1;
                // Seeded from firstTime, so both timestamps default to -1 while both ints default
                // to 1.
                long secondTime = firstTime;
                int first = 1;
                int second = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        firstTime = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondTime = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order follows field ids 1, 2, 3 and 4 as read above.
                return new FilterConfig(first, second, firstTime, secondTime);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Defaults: enabled true, period 50, threshold 0, deadline Long.MAX_VALUE and
                // limit Integer.MAX_VALUE; each is kept when its field is absent.
                long period = 50;
                long deadline = Long.MAX_VALUE;
                float threshold = 0.0f;
                int limit = Integer.MAX_VALUE;
                boolean enabled = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        period = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        // Same 4-byte size check as the displacement float in case 2, then a
                        // direct float read.
                        SafeParcelReader.checkSize(parcel, header, 4);
                        threshold = parcel.readFloat();
                    } else if (fieldId == 4) {
                        deadline = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        limit = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments follow field ids 1 to 5 in order.
                return new RequestConfig(enabled, period, threshold, deadline, limit);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Both ints default to 0 and the intent to null when their fields are missing.
                int second = 0;
                Intent intent = null;
                int first = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // first always comes from field 1 and second from field 2, whatever order they
                // appear in within the parcel.
                return new IntentPayload(first, second, intent);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                ArrayList<String> strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read by hand: the size taken from the header decides between
                        // null and a list, and the position is afterwards moved to the field's
                        // end.
                        int size = SafeParcelReader.readSize(parcel, header);
                        // A zero-size field yields a null list, not an empty one.
                        if (size == 0) {
                            strings = null;
                        } else {
                            // Remembers where the payload starts so the next position is derived
                            // from the declared size rather than from what createStringArrayList
                            // consumed.
                            int dataPosition = parcel.dataPosition();
                            ArrayList<String> created = parcel.createStringArrayList();
                            // Jumps to start plus declared size; for example a field of size 40
                            // starting at position 100 leaves the parcel at 140, ready for the
                            // next header even if padding followed the list.
                            parcel.setDataPosition(size + dataPosition);
                            strings = created;
                        }
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the list from field 1 before the text from field 2; either
                // may be null.
                return new StringListPayload(strings, text);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                RequestData request = null;
                // version defaults to 0 here, unlike the 1 used in case 0; request stays null when
                // field 2 is missing.
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        request = (RequestData) SafeParcelReader.createParcelable(parcel, header, RequestData.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RequestPayload(version, request);
            }
            // Reached for 9 and for every value outside 0 to 8, including negatives; newArray has
            // the same fallback.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                StatusData status = null;
                ResponseData response = null;
                // Defaults: version 0, with status and response null when their fields are absent.
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        status = (StatusData) SafeParcelReader.createParcelable(parcel, header, StatusData.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        response = (ResponseData) SafeParcelReader.createParcelable(parcel, header, ResponseData.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 gives version, field 2 the StatusData and field 3 the ResponseData.
                return new ResponsePayload(version, status, response);
            }
        }
    }

    /**
     * Allocates an array of the class createFromParcel builds for the same type value, so the two
     * switches must stay in step whenever a case is added or renumbered.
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
            // Matches the default branch of createFromParcel.
            default:
                return new ResponsePayload[size];
        }
    }
}
