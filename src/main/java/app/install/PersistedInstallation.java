/*
 * Holds a type code and two untyped slots, source and data, whose meaning depends on which
 * constructor filled them, and offers several unrelated behaviours over them. Built with an
 * AppInstance, it saves an installation entry as JSON in the app files directory through a temp
 * file and a rename, and reads it back with a default for each key. With a string or a Class,
 * construct() throws a JsonIOException or allocates the class. With an AppModule and a Provider,
 * get() builds a DialogHost and shows any alert carried by the launching intent. Each method casts
 * the slots, so it must be called on an instance built for it.
 */
package app.install;

import android.app.Activity;
import android.content.Context;

import app.ui2.ActivityNavigator;
import app.ui2.DialogHost;

import builders.EntryBuilder;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import com.google.gson.JsonIOException;
import com.cymelia.epc.way2go.R;

import encoding.FieldProperty;
import encoding.PropertyTag;

import javax.inject.Provider;

import installations.InstallationEntry;
import installations.RegistrationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import network.AppModule;

import org.json.JSONException;
import org.json.JSONObject;

import platform.AppInstance;


public final class PersistedInstallation implements ObjectConstructor, Provider {
	/**
	 * Selects the branch in construct(): 2 allocates the Class held in data, and any other value
	 * throws a JsonIOException built from data as a String.
	 */
	public final int type;
	/**
	 * Depending on the mode: the AppInstance for file storage, a property Map for
	 * createInstallationData and registerTypeAdapter, or the Provider of the ActivityNavigator for
	 * get().
	 */
	public Object source;
	/**
	 * Depending on the mode: the cached installation File, a name String, a Class to allocate, or
	 * the AppModule.
	 */
	public Object data;

	/**
	 * Stores all three slots as given; this is the only shown way to build type 2 or other codes.
	 */
	public PersistedInstallation(Object source, int type, Object data) {
		this.type = type;
		this.source = source;
		this.data = data;
	}

	/**
	 * File-storage mode; data stays null until getInstallationFile fills it.
	 */
	public PersistedInstallation(AppInstance installationServiceApp) {
		this.type = 1;
		this.source = installationServiceApp;
	}

	/**
	 * Puts a string in data with no source; createInstallationData uses it as the key name, and
	 * construct() uses it as the exception message.
	 */
	public PersistedInstallation(String systemProperty) {
		this.type = 0;
		this.source = null;
		this.data = systemProperty;
	}

	/**
	 * Builds a key from the stored name and an immutable copy of its properties.
	 */
	public final FieldKey createInstallationData() {
		// A null map gives an empty map; otherwise the HashMap copy means that later
		// registerTypeAdapter calls do not change keys already built.
		return new FieldKey((String) this.data, (Map) this.source == null ? Collections
			.emptyMap() : Collections.unmodifiableMap(new HashMap<>((Map) this.source)));
	}

	/**
	 * Builds the file lazily, once. The second null check inside the lock stops two threads that
	 * both saw null from each building it. The name is PersistedInstallation.<storage key>.json in
	 * the files directory.
	 */
	public final File getInstallationFile() {
		if ((File) this.data == null) {
			synchronized (this) {
				if ((File) this.data == null) {
					AppInstance installationServiceApp = (AppInstance) this.source;
					installationServiceApp.ensureActive();
					File fileLoaded =
						new File(installationServiceApp.context.getFilesDir(), "PersistedInstallation." + ((AppInstance) this.source).getStorageKey()
							+ ".json");
					this.data = fileLoaded;
				}
			}
		}
		return (File) this.data;
	}

	/**
	 *  Serializes the given entry to the installation file.
	 * @param persistedInstallationEntry
	 */
	public final void writeInstallation(InstallationEntry persistedInstallationEntry) {
		try {
			JSONObject persistedInstallation = new JSONObject();
			persistedInstallation.put("Fid", persistedInstallationEntry.fid);
			// The status is stored by ordinal, which readInstallation maps back through
			// RegistrationStatus.values(), so reordering that enum changes the meaning of saved
			// files.
			persistedInstallation.put("Status", persistedInstallationEntry.status.ordinal());
			persistedInstallation.put("AuthToken", persistedInstallationEntry.authToken);
			persistedInstallation.put("RefreshToken", persistedInstallationEntry.refreshToken);
			persistedInstallation.put("TokenCreationEpochInSecs", persistedInstallationEntry.tokenCreationEpochInSecs);
			persistedInstallation.put("ExpiresInSecs", persistedInstallationEntry.expiresInSecs);
			persistedInstallation.put("FisError", persistedInstallationEntry.fisError);

			AppInstance installationServiceApp = (AppInstance) this.source ;
			installationServiceApp.ensureActive();
			// Writes to a temp file in the same directory first, so the real file is replaced only
			// by a rename of complete content. A failed write deletes the temp file and rethrows
			// to the outer catch.
			File tmpFile = File.createTempFile("PersistedInstallation", "tmp", installationServiceApp.context.getFilesDir());
			try (FileOutputStream tmpFileOutputStream = new FileOutputStream(tmpFile)) {
				tmpFileOutputStream.write(persistedInstallation.toString().getBytes("UTF-8"));
			} catch (IOException e) {
				tmpFile.delete();
				throw e;
			}

			File installationFile = getInstallationFile();
			// A failed rename becomes an IOException, which is swallowed like every other write
			// failure, so callers get no signal that saving failed.
			if (!tmpFile.renameTo(installationFile)) {
				throw new IOException("unable to rename the tmpfile to PersistedInstallation");
			}
		} catch (JSONException e) {
			/* Swallow, failed to serialize data. */
		} catch (IOException e) {
			/* Swallow, failed to serialize data. */
		}
	}

	/**
	 * Attempts to read the installation and does a best effort basis in reading the
	 * keys from the json object.
	 */
	public final InstallationEntry readInstallation() {
		ByteArrayOutputStream jsonEntry = new ByteArrayOutputStream();
		byte[] inputStreamBuffer = new byte[16384];
		JSONObject object;
		// A missing file, a read error or invalid JSON all fall back to an empty object, so every
		// field then takes its default below.
		try {
			try (FileInputStream inputStream = new FileInputStream(this.getInstallationFile())) {
				while (true) {
					int bytesRead = inputStream.read(inputStreamBuffer, 0, 16384);
					// read returns -1 at end of file, and only then is the collected text parsed.
					if (bytesRead < 0) {
						object = new JSONObject(jsonEntry.toString());
						break;
					}
					jsonEntry.write(inputStreamBuffer, 0, bytesRead);
				}
			}
		} catch (IOException e) {
			object = new JSONObject();
		} catch (JSONException e) {
			object = new JSONObject();
		}

		// Defaults are null strings, status 0 and zero times, so an empty object yields an entry
		// with status ordinal 0 and no tokens.
		String fid = object.optString("Fid", null);
		int status = object.optInt("Status", 0);
		String authToken = object.optString("AuthToken", null);
		String refreshToken = object.optString("RefreshToken", null);
		long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
		long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
		String fisError = object.optString("FisError", null);

		int initialState = InstallationEntry.INITIAL_STATE;
		EntryBuilder builder = new EntryBuilder();
		builder.tokenCreationEpochInSecs = 0L;
		// The migration status and the zero times are placeholders; each is overwritten below by
		// the values read.
		builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
		builder.expiresInSecs = 0L;
		builder.fid = fid;
		// A stored ordinal outside the enum throws ArrayIndexOutOfBoundsException here; this is
		// outside the try, so it propagates to the caller.
		builder.setRegistrationStatus(RegistrationStatus.values()[status]);
		builder.authToken = authToken;
		builder.refreshToken = refreshToken;
		builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
		builder.expiresInSecs = expiresInSecs;
		builder.fisError = fisError;
		return builder.build();
	}

	/**
	 * Creates the property map on first use and stores the property under PropertyTag.class,
	 * replacing any earlier one, so the map holds at most one such property.
	 */
	public final void registerTypeAdapter(FieldProperty property) {
		if ((Map) this.source == null) {
			this.source = new HashMap<>();
		}
		((Map) this.source).put(PropertyTag.class, property);
	}

	@Override
	public final Object construct() {
		switch (this.type) {
			default :
				throw new JsonIOException((String) this.data);
			case 2 :
				try {
					// UnsafeAllocator creates the instance without running a constructor; any
					// failure is rethrown as a RuntimeException with advice text and the original
					// cause.
					return UnsafeAllocator.create().newInstance((Class) this.data);
				} catch (Exception var2) {
					StringBuilder installationEditor = new StringBuilder();
					installationEditor.append("Unable to create instance of ");
					installationEditor.append((Class) this.data);
					installationEditor.append(". Registering an InstanceCreator ");
					installationEditor.append("or a TypeAdapter for this type, or adding a no-args ");
					installationEditor.append("constructor may fix this problem.");
					throw new RuntimeException(installationEditor.toString(), var2);
				}
		}
	}

	@Override
	public final Object get() {
		AppModule module = (AppModule) this.data;
		// The navigator is fetched from the provider before the dialog host is built, and it is
		// attached at the end.
		ActivityNavigator activityNavigator = (ActivityNavigator) ((Provider) this.source).get();
		module.getClass();
		Context context;
		DialogHost dialogHost = new DialogHost(context = module.context);
		// The module context must be an Activity. This cast sits outside the try, so a mismatch
		// propagates.
		Activity activity = (Activity) context;
		dialogHost.context = activity;
		try {
			if (activity.getIntent().getExtras() != null) {
				dialogHost.extras = activity.getIntent().getExtras();
				// A title key wins: if it is present, the title and the message are shown
				// together; if only the message key is present, just the message is shown.
				if (activity.getIntent().getExtras().containsKey(dialogHost.getString(R.string.alert_title))) {
					dialogHost.showTitledMessage(activity.getIntent().getExtras().getString(dialogHost.getString(R.string.alert_title)),
						activity.getIntent().getExtras().getString(dialogHost.getString(R.string.alert_message)));
				} else if (activity.getIntent().getExtras().containsKey(dialogHost.getString(R.string.alert_message))) {
					dialogHost.showMessage(activity.getIntent().getExtras().getString(dialogHost.getString(R.string.alert_message)));
				}
				dialogHost.context = dialogHost.context;
				// Removing both keys means a later get() on the same intent shows no alert again.
				activity.getIntent().removeExtra(dialogHost.getString(R.string.alert_title));
				activity.getIntent().removeExtra(dialogHost.getString(R.string.alert_message));
			}
		} catch (Exception e) {
			/* Pending alert extras are optional; failures are ignored. */
		}

		dialogHost.navigator = activityNavigator;
		dialogHost.context = context;
		return dialogHost;
	}

	/**
	 * Dialog-provider mode used by get(): data is the module, and source is the Provider of the
	 * ActivityNavigator.
	 */
	public PersistedInstallation(AppModule module, Provider provider) {
		this.type = 5;
		this.data = module;
		this.source = provider;
	}
}
