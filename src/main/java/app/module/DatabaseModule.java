/*
 * Static factories for an EmailValidator, a TokenStoreCleaner and the Room database; each call
 * builds a new object.
 */
package app.module;

import app.config2.ConfigStore;

import app.data.EmailValidator;

import app.navigation.state.TokenStoreCleaner;

import android.content.Context;

import com.brivotor.app.data.database.WorkiroLocalDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.Arrays;

import vr.j_2;

public final class DatabaseModule implements hr.a_2 {

    public static EmailValidator provideConfigClient(ConfigStore config) {
        j_2.f(config, "config");
        return new EmailValidator(config);
    }

    public static TokenStoreCleaner provideEventTracker() {
        return new TokenStoreCleaner();
    }

    public static WorkiroLocalDatabase provideDatabase(Context context) {
        // The file name selects the database on disk; changing it makes Room open a different,
        // empty file.
        RoomDatabase.Builder<WorkiroLocalDatabase> builder = Room.databaseBuilder(context, WorkiroLocalDatabase.class, "getbusylocaldb");
        // no migrations are registered
        builder.addMigrations(Arrays.copyOf(new Migration[0], 0));
        // With no migrations and no destructive fallback set, Room fails to open a stored database
        // whose version differs from the current schema version.
        return (WorkiroLocalDatabase) builder.build();
    }
}
