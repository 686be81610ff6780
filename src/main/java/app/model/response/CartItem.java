package app.model.response;

import java.util.ArrayList;

/**
 * One quantity change on the booking screen: the requests it carries, the package, the quantity
 * id (kept as scheduleTimeId), the count (kept as minimumSeatBooking) and minSeat.
 */
public class CartItem {
    private ArrayList<BookingRequest> requests;
    private int packageId;
    private int scheduleTimeId;
    private int minimumSeatBooking;
    private int minSeat;

    public CartItem(ArrayList<BookingRequest> requests, int packageId, int scheduleTimeId, int minSeat) {
        this(requests, packageId, scheduleTimeId, 0, minSeat);
    }

    public CartItem(ArrayList<BookingRequest> requests, int packageId, int scheduleTimeId, int minimumSeatBooking, int minSeat) {
        this.requests = requests;
        this.packageId = packageId;
        this.scheduleTimeId = scheduleTimeId;
        this.minimumSeatBooking = minimumSeatBooking;
        this.minSeat = minSeat;
    }

    public ArrayList<BookingRequest> getRequests() {
        return requests;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getScheduleTimeId() {
        return scheduleTimeId;
    }

    public int getMinimumSeatBooking() {
        return minimumSeatBooking;
    }

    public int getMinSeat() {
        return minSeat;
    }
}
