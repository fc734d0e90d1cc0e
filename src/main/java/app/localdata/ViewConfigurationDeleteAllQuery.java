package app.localdata;

import f4.u_2;

/**
 * One shared statement that empties ViewConfiguration.
 */
public final class ViewConfigurationDeleteAllQuery extends f4.b0_2 {
    public ViewConfigurationDeleteAllQuery(u_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM ViewConfiguration";
    }
}
