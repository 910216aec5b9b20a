package server;

/** What only a test may do to the server stand-in: pay a recharge order, crediting its 淇币 in the store. */
public final class Funds {
    private Funds() {
    }

    /** Marks the order paid and credits its 淇币 with a recharge record, as a real payment would. */
    public static void pay(Server server, String transNo) {
        Store.Trade t = server.store.trades.get(transNo);
        t.paid = true;
        Store.User u = server.store.users.get(t.userId);
        u.cion += t.cion;
        server.store.record(u, 1, 1, t.cion, null);
    }
}
