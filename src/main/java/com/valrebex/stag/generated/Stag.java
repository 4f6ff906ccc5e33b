/*
 * Turns the app's model classes into JSON and back through Gson, with one TypeAdapter per model
 * class. Gson asks Stag.Factory for an adapter, and the factory compares the requested raw class
 * against each model class in turn. On a match it returns a new adapter bound to the calling Gson;
 * otherwise it returns null so Gson looks elsewhere. Each adapter stores that Gson and passes it,
 * together with the reader or writer, to one static routine on the top-level aux class in this
 * package for reading and to another for writing. The static helpers a to d get adapters from a
 * Gson to read or write single values and array elements, and leave the array brackets to the
 * caller.
 */
package com.valrebex.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import model.Track;
import model.Album;
import model.Artist;
import model.Playlist;
import model.Genre;
import model.Comment;
import model.Label;
import model.Photo;
import model.Video;
import model.Channel;
import model.Account;
import model.Profile;
import model.Session;
import model.Message;
import model.Notification2;
import model.Event;
import model.Venue;
import model.Ticket;
import model.Review;
import model.Order;
import model.Invoice;
import model.Subscription;
import model.Download;
import model.Upload;
import model.Setting;
import model.Token;
import model.Ad;
import model.Theme;
import model.Filter;
import model.Vote;
import model.Badge;
import model.Folder;
import model.Tag;
import model.Group2;
import model.Rating;
import model.Device;
import model.Permission;
import model.Schedule;
import model.Sticker;
import model.Draft;
import model.Report;
import model.Link;
import model.Asset;
import model.Reward;
import model.Bookmark;
import model.Stream;
import model.Wallet;
import model.Region;
import model.Topic;

/**
 * Holds no instance state: every member is a static method or a static nested class, and each
 * adapter carries only its own Gson reference.
 */
public final class Stag {
	// Hands out the adapter for each model class; any other type is left to Gson.
	public static class Factory implements TypeAdapterFactory {
		/**
		 * Classes are compared with ==, so only the exact class matches, and a subclass of Track,
		 * for example, falls through every branch and gets null. For getAdapter(Track.class) the
		 * first four checks fail, the fifth matches, and a new lpt4 bound to this gson is
		 * returned. Each class appears in just one branch, so reordering the checks changes only
		 * how many comparisons a lookup costs, not its result. The unchecked cast matches because
		 * a raw class equal to Track.class means T is Track.
		 */
		@Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			// Type arguments are dropped here, so only the class decides which branch is taken.
			Class<? super T> rawType = type.getRawType();
			if (rawType == Group2.class) {
				return (TypeAdapter<T>) new com3(gson);
			}
			if (rawType == Schedule.class) {
				return (TypeAdapter<T>) new v(gson);
			}
			if (rawType == Filter.class) {
				return (TypeAdapter<T>) new q(gson);
			}
			if (rawType == Notification2.class) {
				return (TypeAdapter<T>) new j(gson);
			}
			if (rawType == Track.class) {
				return (TypeAdapter<T>) new lpt4(gson);
			}
			if (rawType == Permission.class) {
				return (TypeAdapter<T>) new com6(gson);
			}
			if (rawType == Profile.class) {
				return (TypeAdapter<T>) new a(gson);
			}
			if (rawType == Label.class) {
				return (TypeAdapter<T>) new lpt7(gson);
			}
			if (rawType == Genre.class) {
				return (TypeAdapter<T>) new lpt6(gson);
			}
			if (rawType == Ticket.class) {
				return (TypeAdapter<T>) new g(gson);
			}
			if (rawType == Upload.class) {
				return (TypeAdapter<T>) new con(gson);
			}
			if (rawType == Link.class) {
				return (TypeAdapter<T>) new lpt1(gson);
			}
			if (rawType == Rating.class) {
				return (TypeAdapter<T>) new t(gson);
			}
			if (rawType == Review.class) {
				return (TypeAdapter<T>) new l(gson);
			}
			if (rawType == Sticker.class) {
				return (TypeAdapter<T>) new com7(gson);
			}
			if (rawType == Subscription.class) {
				return (TypeAdapter<T>) new aux(gson);
			}
			if (rawType == Token.class) {
				return (TypeAdapter<T>) new nul(gson);
			}
			if (rawType == Region.class) {
				return (TypeAdapter<T>) new u(gson);
			}
			if (rawType == Bookmark.class) {
				return (TypeAdapter<T>) new lpt3(gson);
			}
			if (rawType == Tag.class) {
				return (TypeAdapter<T>) new s(gson);
			}
			if (rawType == Vote.class) {
				return (TypeAdapter<T>) new com1(gson);
			}
			if (rawType == Setting.class) {
				return (TypeAdapter<T>) new o_2(gson);
			}
			if (rawType == Badge.class) {
				return (TypeAdapter<T>) new r(gson);
			}
			if (rawType == Download.class) {
				return (TypeAdapter<T>) new n(gson);
			}
			if (rawType == Playlist.class) {
				return (TypeAdapter<T>) new b(gson);
			}
			if (rawType == Invoice.class) {
				return (TypeAdapter<T>) new m(gson);
			}
			if (rawType == Topic.class) {
				return (TypeAdapter<T>) new y(gson);
			}
			if (rawType == Device.class) {
				return (TypeAdapter<T>) new com4(gson);
			}
			if (rawType == Order.class) {
				return (TypeAdapter<T>) new h(gson);
			}
			if (rawType == Wallet.class) {
				return (TypeAdapter<T>) new b0(gson);
			}
			if (rawType == Message.class) {
				return (TypeAdapter<T>) new d(gson);
			}
			if (rawType == Photo.class) {
				return (TypeAdapter<T>) new w(gson);
			}
			if (rawType == Ad.class) {
				return (TypeAdapter<T>) new p(gson);
			}
			if (rawType == Stream.class) {
				return (TypeAdapter<T>) new a0(gson);
			}
			if (rawType == Account.class) {
				return (TypeAdapter<T>) new com8(gson);
			}
			if (rawType == Reward.class) {
				return (TypeAdapter<T>) new lpt2(gson);
			}
			if (rawType == Event.class) {
				return (TypeAdapter<T>) new e(gson);
			}
			if (rawType == Session.class) {
				return (TypeAdapter<T>) new i(gson);
			}
			if (rawType == Venue.class) {
				return (TypeAdapter<T>) new k(gson);
			}
			if (rawType == Asset.class) {
				return (TypeAdapter<T>) new z(gson);
			}
			if (rawType == Draft.class) {
				return (TypeAdapter<T>) new x(gson);
			}
			if (rawType == Channel.class) {
				return (TypeAdapter<T>) new lpt9(gson);
			}
			if (rawType == Report.class) {
				return (TypeAdapter<T>) new com9(gson);
			}
			// Asset.AssetOption is a different class from Asset, so the Asset branch above never
			// catches it, and it needs its own adapter f.
			if (rawType == Asset.AssetOption.class) {
				return (TypeAdapter<T>) new f(gson);
			}
			if (rawType == Comment.class) {
				return (TypeAdapter<T>) new c(gson);
			}
			if (rawType == Theme.class) {
				return (TypeAdapter<T>) new prn(gson);
			}
			if (rawType == Video.class) {
				return (TypeAdapter<T>) new lpt8(gson);
			}
			if (rawType == Artist.class) {
				return (TypeAdapter<T>) new lpt5(gson);
			}
			if (rawType == Album.class) {
				return (TypeAdapter<T>) new com5(gson);
			}
			if (rawType == Folder.class) {
				return (TypeAdapter<T>) new com2(gson);
			}
			// Returning null tells Gson that this factory does not handle the type, so Gson goes
			// on to its other factories, such as its reflection-based one, for every class not
			// listed above.
			return null;
		}
	}

	// Reads a single value with the adapter Gson has for the class.
	static <T> T a(Gson gson, Class<T> clazz, JsonReader jsonReader) throws IOException {
		// If Stag.Factory is registered on this Gson, a model class resolves to the matching
		// adapter below; otherwise Gson supplies whatever adapter it has for the class.
		TypeAdapter<T> adapter = gson.getAdapter(clazz);
		// The reader must sit at the value's first token, and the read consumes that whole value,
		// leaving the reader at whatever follows.
		return adapter.read(jsonReader);
	}

	// Reads values until the reader has no more elements in the current array.
	static <T> ArrayList<T> b(Gson gson, Class<T> clazz, JsonReader jsonReader) throws IOException {
		// A new list is built on each call, so the caller owns it; an array with no elements
		// yields an empty list, not null.
		ArrayList<T> list = new ArrayList<T>();
		// The adapter is looked up once before the loop rather than for each element, and every
		// element is read with the adapter for the same class.
		TypeAdapter<T> adapter = gson.getAdapter(clazz);

		// hasNext turns false at the array's closing bracket, so the caller must already have
		// called beginArray and must call endArray afterwards; for [a, b, c] the loop runs three
		// times and stops with the reader on the ].
		while (jsonReader.hasNext()) {
			T entry = adapter.read(jsonReader);
			// Entries keep the order they were read in, and neither duplicates nor null results
			// are dropped.
			list.add(entry);
		}

		return list;
	}

	// Writes each element of the list; the caller opens and closes the array.
	static <T> void c(Gson gson, Class<T> clazz, JsonWriter jsonWriter, ArrayList<T> list) throws IOException {
		// The adapter is fetched once for every element; an empty list writes nothing, and a null
		// list throws NullPointerException when the loop starts.
		TypeAdapter<T> adapter = gson.getAdapter(clazz);

		for (T t : list) {
			// The class argument picks the adapter, not each element's runtime class, so a
			// subclass instance is written with the adapter for the base class.
			adapter.write(jsonWriter, t);
		}
	}

	// Writes a single value with the adapter Gson has for the class.
	static <T> void d(Gson gson, Class<T> clazz, JsonWriter jsonWriter, T value) throws IOException {
		// As in c, the adapter comes from the class argument rather than from the value's runtime
		// class.
		TypeAdapter<T> adapter = gson.getAdapter(clazz);
		// Writes one complete value at the writer's current position, and the caller supplies any
		// surrounding name or array context.
		adapter.write(jsonWriter, value);
	}

	/**
	 * Serves Group2: read goes to aux.h and write goes to aux.f0, and both receive this adapter's
	 * Gson and the stream unchanged; the adapter adds no null handling or wrapping of its own.
	 */
	static class com3 extends TypeAdapter<Group2> {
		/**
		 * Set once in the constructor and never reassigned, this is the only state the adapter
		 * holds.
		 */
		private final Gson a;

		/**
		 * Storing the reference is all that construction does, so creating an adapter in the
		 * factory triggers no further adapter lookups.
		 */
		public com3(Gson gson) {
			a = gson;
		}

		/**
		 * Returns exactly what aux.h returns, and any IOException from it passes straight to the
		 * caller.
		 */
		@Override public Group2 read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.h(a, jsonReader);
		}

		/**
		 * Reading and writing use different aux members, so a change to this model's JSON shape
		 * has to be made on both sides.
		 */
		@Override public void write(JsonWriter jsonWriter, Group2 entity) throws IOException {
			com.valrebex.stag.generated.aux.f0(a, jsonWriter, entity);
		}
	}

	/**
	 * Adapter names do not match the aux routines they call: this class v reads Schedule through
	 * aux.S, while aux.v is the routine that Video's adapter lpt8 reads with.
	 */
	static class v extends TypeAdapter<Schedule> {
		private final Gson a;

		public v(Gson gson) {
			a = gson;
		}

		@Override public Schedule read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.S(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Schedule entity) throws IOException {
			com.valrebex.stag.generated.aux.H0(a, jsonWriter, entity);
		}
	}

	/**
	 * Filter adapter, reading through aux.N and writing through aux.C0; it must stay paired with
	 * the Filter branch in Factory.create.
	 */
	static class q extends TypeAdapter<Filter> {
		private final Gson a;

		public q(Gson gson) {
			a = gson;
		}

		@Override public Filter read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.N(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Filter entity) throws IOException {
			com.valrebex.stag.generated.aux.C0(a, jsonWriter, entity);
		}
	}

	/**
	 * Notification2 adapter, reading through aux.G and writing through aux.U0.
	 */
	static class j extends TypeAdapter<Notification2> {
		private final Gson a;

		public j(Gson gson) {
			a = gson;
		}

		@Override public Notification2 read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.G(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Notification2 entity) throws IOException {
			com.valrebex.stag.generated.aux.U0(a, jsonWriter, entity);
		}
	}

	/**
	 * Track adapter, and the one returned in the factory's worked lookup; it reads through aux.r
	 * and writes through aux.n0.
	 */
	static class lpt4 extends TypeAdapter<Track> {
		private final Gson a;

		public lpt4(Gson gson) {
			a = gson;
		}

		@Override public Track read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.r(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Track entity) throws IOException {
			com.valrebex.stag.generated.aux.n0(a, jsonWriter, entity);
		}
	}

	/**
	 * Permission adapter, reading through aux.k and writing through aux.h0.
	 */
	static class com6 extends TypeAdapter<Permission> {
		private final Gson a;

		public com6(Gson gson) {
			a = gson;
		}

		@Override public Permission read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.k(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Permission entity) throws IOException {
			com.valrebex.stag.generated.aux.h0(a, jsonWriter, entity);
		}
	}

	/**
	 * The name a is shared with the static helper a and with this class's own field a; methods,
	 * fields and types live in separate Java namespaces, so the three never clash.
	 */
	static class a extends TypeAdapter<Profile> {
		private final Gson a;

		public a(Gson gson) {
			a = gson;
		}

		@Override public Profile read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.x(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Profile entity) throws IOException {
			com.valrebex.stag.generated.aux.t0(a, jsonWriter, entity);
		}
	}

	/**
	 * Label adapter, reading through aux.u; note that the nested class u here is Region's adapter,
	 * an unrelated name.
	 */
	static class lpt7 extends TypeAdapter<Label> {
		private final Gson a;

		public lpt7(Gson gson) {
			a = gson;
		}

		@Override public Label read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.u(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Label entity) throws IOException {
			com.valrebex.stag.generated.aux.q0(a, jsonWriter, entity);
		}
	}

	/**
	 * Genre adapter, reading through aux.t and writing through aux.p0; the nested class t is
	 * Rating's adapter.
	 */
	static class lpt6 extends TypeAdapter<Genre> {
		private final Gson a;

		public lpt6(Gson gson) {
			a = gson;
		}

		@Override public Genre read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.t(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Genre entity) throws IOException {
			com.valrebex.stag.generated.aux.p0(a, jsonWriter, entity);
		}
	}

	/**
	 * Ticket adapter, reading through aux.D and writing through aux.w0.
	 */
	static class g extends TypeAdapter<Ticket> {
		private final Gson a;

		public g(Gson gson) {
			a = gson;
		}

		@Override public Ticket read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.D(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Ticket entity) throws IOException {
			com.valrebex.stag.generated.aux.w0(a, jsonWriter, entity);
		}
	}

	/**
	 * Upload adapter, reading through aux.c and writing through aux.a0; neither routine is the
	 * helper Stag.c.
	 */
	static class con extends TypeAdapter<Upload> {
		private final Gson a;

		public con(Gson gson) {
			a = gson;
		}

		@Override public Upload read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.c(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Upload entity) throws IOException {
			com.valrebex.stag.generated.aux.a0(a, jsonWriter, entity);
		}
	}

	/**
	 * Link adapter, reading through aux.o and writing through aux.k0.
	 */
	static class lpt1 extends TypeAdapter<Link> {
		private final Gson a;

		public lpt1(Gson gson) {
			a = gson;
		}

		@Override public Link read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.o(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Link entity) throws IOException {
			com.valrebex.stag.generated.aux.k0(a, jsonWriter, entity);
		}
	}

	/**
	 * Rating adapter, reading through aux.Q and writing through aux.F0.
	 */
	static class t extends TypeAdapter<Rating> {
		private final Gson a;

		public t(Gson gson) {
			a = gson;
		}

		@Override public Rating read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.Q(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Rating entity) throws IOException {
			com.valrebex.stag.generated.aux.F0(a, jsonWriter, entity);
		}
	}

	/**
	 * Review adapter, reading through aux.I and writing through aux.W0.
	 */
	static class l extends TypeAdapter<Review> {
		private final Gson a;

		public l(Gson gson) {
			a = gson;
		}

		@Override public Review read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.I(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Review entity) throws IOException {
			com.valrebex.stag.generated.aux.W0(a, jsonWriter, entity);
		}
	}

	/**
	 * Sticker adapter, reading through aux.l and writing through aux.i0.
	 */
	static class com7 extends TypeAdapter<Sticker> {
		private final Gson a;

		public com7(Gson gson) {
			a = gson;
		}

		@Override public Sticker read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.l(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Sticker entity) throws IOException {
			com.valrebex.stag.generated.aux.i0(a, jsonWriter, entity);
		}
	}

	/**
	 * Inside Stag, this nested class hides the top-level com.valrebex.stag.generated.aux class, which
	 * is why every adapter spells out the full name. Renaming this class would not change that
	 * requirement for code that still has to reach the top-level class.
	 */
	static class aux extends TypeAdapter<Subscription> {
		/**
		 * Like every adapter here, holds only the Gson handed over by Factory.create.
		 */
		private final Gson a;

		public aux(Gson gson) {
			a = gson;
		}

		@Override public Subscription read(JsonReader jsonReader) throws IOException {
			// Calls b on the top-level aux class, which is a different method from the
			// array-reading helper Stag.b despite the shared letter.
			return com.valrebex.stag.generated.aux.b(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Subscription entity) throws IOException {
			com.valrebex.stag.generated.aux.Z(a, jsonWriter, entity);
		}
	}

	/**
	 * Token adapter, reading through aux.d and writing through aux.b0.
	 */
	static class nul extends TypeAdapter<Token> {
		private final Gson a;

		public nul(Gson gson) {
			a = gson;
		}

		@Override public Token read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.d(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Token entity) throws IOException {
			com.valrebex.stag.generated.aux.b0(a, jsonWriter, entity);
		}
	}

	/**
	 * Region adapter, reading through aux.R and writing through aux.G0.
	 */
	static class u extends TypeAdapter<Region> {
		private final Gson a;

		public u(Gson gson) {
			a = gson;
		}

		@Override public Region read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.R(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Region entity) throws IOException {
			com.valrebex.stag.generated.aux.G0(a, jsonWriter, entity);
		}
	}

	/**
	 * Bookmark adapter, reading through aux.q and writing through aux.m0.
	 */
	static class lpt3 extends TypeAdapter<Bookmark> {
		private final Gson a;

		public lpt3(Gson gson) {
			a = gson;
		}

		@Override public Bookmark read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.q(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Bookmark entity) throws IOException {
			com.valrebex.stag.generated.aux.m0(a, jsonWriter, entity);
		}
	}

	/**
	 * Tag adapter, reading through aux.P and writing through aux.E0.
	 */
	static class s extends TypeAdapter<Tag> {
		private final Gson a;

		public s(Gson gson) {
			a = gson;
		}

		@Override public Tag read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.P(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Tag entity) throws IOException {
			com.valrebex.stag.generated.aux.E0(a, jsonWriter, entity);
		}
	}

	/**
	 * Vote adapter, reading through aux.f and writing through aux.d0; aux.f is unrelated to the
	 * nested class f that serves Asset.AssetOption.
	 */
	static class com1 extends TypeAdapter<Vote> {
		private final Gson a;

		public com1(Gson gson) {
			a = gson;
		}

		@Override public Vote read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.f(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Vote entity) throws IOException {
			com.valrebex.stag.generated.aux.d0(a, jsonWriter, entity);
		}
	}

	/**
	 * Setting adapter, reading through aux.L and writing through aux.A0.
	 */
	static class o_2 extends TypeAdapter<Setting> {
		private final Gson a;

		public o_2(Gson gson) {
			a = gson;
		}

		@Override public Setting read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.L(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Setting entity) throws IOException {
			com.valrebex.stag.generated.aux.A0(a, jsonWriter, entity);
		}
	}

	/**
	 * Badge adapter, reading through aux.O and writing through aux.D0.
	 */
	static class r extends TypeAdapter<Badge> {
		private final Gson a;

		public r(Gson gson) {
			a = gson;
		}

		@Override public Badge read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.O(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Badge entity) throws IOException {
			com.valrebex.stag.generated.aux.D0(a, jsonWriter, entity);
		}
	}

	/**
	 * Download adapter, reading through aux.K and writing through aux.z0.
	 */
	static class n extends TypeAdapter<Download> {
		private final Gson a;

		public n(Gson gson) {
			a = gson;
		}

		@Override public Download read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.K(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Download entity) throws IOException {
			com.valrebex.stag.generated.aux.z0(a, jsonWriter, entity);
		}
	}

	/**
	 * Named b like the static array-reading helper; the nested class and the method do not
	 * collide, since Java resolves types and methods separately.
	 */
	static class b extends TypeAdapter<Playlist> {
		private final Gson a;

		public b(Gson gson) {
			a = gson;
		}

		@Override public Playlist read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.y(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Playlist entity) throws IOException {
			com.valrebex.stag.generated.aux.P0(a, jsonWriter, entity);
		}
	}

	/**
	 * Invoice adapter, reading through aux.J and writing through aux.y0.
	 */
	static class m extends TypeAdapter<Invoice> {
		private final Gson a;

		public m(Gson gson) {
			a = gson;
		}

		@Override public Invoice read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.J(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Invoice entity) throws IOException {
			com.valrebex.stag.generated.aux.y0(a, jsonWriter, entity);
		}
	}

	/**
	 * Topic adapter, reading through aux.V and writing through aux.J0.
	 */
	static class y extends TypeAdapter<Topic> {
		private final Gson a;

		public y(Gson gson) {
			a = gson;
		}

		@Override public Topic read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.V(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Topic entity) throws IOException {
			com.valrebex.stag.generated.aux.J0(a, jsonWriter, entity);
		}
	}

	/**
	 * Device adapter, reading through aux.i and writing through aux.g0.
	 */
	static class com4 extends TypeAdapter<Device> {
		private final Gson a;

		public com4(Gson gson) {
			a = gson;
		}

		@Override public Device read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.i(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Device entity) throws IOException {
			com.valrebex.stag.generated.aux.g0(a, jsonWriter, entity);
		}
	}

	/**
	 * Order adapter, reading through aux.E and writing through aux.x0.
	 */
	static class h extends TypeAdapter<Order> {
		private final Gson a;

		public h(Gson gson) {
			a = gson;
		}

		@Override public Order read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.E(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Order entity) throws IOException {
			com.valrebex.stag.generated.aux.x0(a, jsonWriter, entity);
		}
	}

	/**
	 * Wallet adapter, reading through aux.Y and writing through aux.N0.
	 */
	static class b0 extends TypeAdapter<Wallet> {
		private final Gson a;

		public b0(Gson gson) {
			a = gson;
		}

		@Override public Wallet read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.Y(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Wallet entity) throws IOException {
			com.valrebex.stag.generated.aux.N0(a, jsonWriter, entity);
		}
	}

	/**
	 * Named d like the single-value writing helper, with no clash, as with a, b and c.
	 */
	static class d extends TypeAdapter<Message> {
		private final Gson a;

		public d(Gson gson) {
			a = gson;
		}

		@Override public Message read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.A(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Message entity) throws IOException {
			com.valrebex.stag.generated.aux.u0(a, jsonWriter, entity);
		}
	}

	/**
	 * Photo adapter, reading through aux.T and writing through aux.R0.
	 */
	static class w extends TypeAdapter<Photo> {
		private final Gson a;

		public w(Gson gson) {
			a = gson;
		}

		@Override public Photo read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.T(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Photo entity) throws IOException {
			com.valrebex.stag.generated.aux.R0(a, jsonWriter, entity);
		}
	}

	/**
	 * Ad adapter, reading through aux.M and writing through aux.B0.
	 */
	static class p extends TypeAdapter<Ad> {
		private final Gson a;

		public p(Gson gson) {
			a = gson;
		}

		@Override public Ad read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.M(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Ad entity) throws IOException {
			com.valrebex.stag.generated.aux.B0(a, jsonWriter, entity);
		}
	}

	/**
	 * Stream adapter, reading through aux.X and writing through aux.M0.
	 */
	static class a0 extends TypeAdapter<Stream> {
		private final Gson a;

		public a0(Gson gson) {
			a = gson;
		}

		@Override public Stream read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.X(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Stream entity) throws IOException {
			com.valrebex.stag.generated.aux.M0(a, jsonWriter, entity);
		}
	}

	/**
	 * Account adapter, reading through aux.m and writing through aux.S0.
	 */
	static class com8 extends TypeAdapter<Account> {
		private final Gson a;

		public com8(Gson gson) {
			a = gson;
		}

		@Override public Account read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.m(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Account entity) throws IOException {
			com.valrebex.stag.generated.aux.S0(a, jsonWriter, entity);
		}
	}

	/**
	 * Reward adapter, reading through aux.p and writing through aux.l0.
	 */
	static class lpt2 extends TypeAdapter<Reward> {
		private final Gson a;

		public lpt2(Gson gson) {
			a = gson;
		}

		@Override public Reward read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.p(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Reward entity) throws IOException {
			com.valrebex.stag.generated.aux.l0(a, jsonWriter, entity);
		}
	}

	/**
	 * Event adapter, reading through aux.B and writing through aux.v0.
	 */
	static class e extends TypeAdapter<Event> {
		private final Gson a;

		public e(Gson gson) {
			a = gson;
		}

		@Override public Event read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.B(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Event entity) throws IOException {
			com.valrebex.stag.generated.aux.v0(a, jsonWriter, entity);
		}
	}

	/**
	 * Session adapter, reading through aux.F and writing through aux.T0.
	 */
	static class i extends TypeAdapter<Session> {
		private final Gson a;

		public i(Gson gson) {
			a = gson;
		}

		@Override public Session read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.F(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Session entity) throws IOException {
			com.valrebex.stag.generated.aux.T0(a, jsonWriter, entity);
		}
	}

	/**
	 * Venue adapter, reading through aux.H and writing through aux.V0.
	 */
	static class k extends TypeAdapter<Venue> {
		private final Gson a;

		public k(Gson gson) {
			a = gson;
		}

		@Override public Venue read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.H(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Venue entity) throws IOException {
			com.valrebex.stag.generated.aux.V0(a, jsonWriter, entity);
		}
	}

	/**
	 * Asset adapter; values of the nested Asset.AssetOption class are served by f, never by this
	 * class.
	 */
	static class z extends TypeAdapter<Asset> {
		private final Gson a;

		public z(Gson gson) {
			a = gson;
		}

		@Override public Asset read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.W(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Asset entity) throws IOException {
			com.valrebex.stag.generated.aux.L0(a, jsonWriter, entity);
		}
	}

	/**
	 * Draft adapter, reading through aux.U and writing through aux.I0.
	 */
	static class x extends TypeAdapter<Draft> {
		private final Gson a;

		public x(Gson gson) {
			a = gson;
		}

		@Override public Draft read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.U(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Draft entity) throws IOException {
			com.valrebex.stag.generated.aux.I0(a, jsonWriter, entity);
		}
	}

	/**
	 * Channel adapter, reading through aux.w and writing through aux.s0.
	 */
	static class lpt9 extends TypeAdapter<Channel> {
		private final Gson a;

		public lpt9(Gson gson) {
			a = gson;
		}

		@Override public Channel read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.w(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Channel entity) throws IOException {
			com.valrebex.stag.generated.aux.s0(a, jsonWriter, entity);
		}
	}

	/**
	 * Report adapter, reading through aux.n and writing through aux.j0.
	 */
	static class com9 extends TypeAdapter<Report> {
		private final Gson a;

		public com9(Gson gson) {
			a = gson;
		}

		@Override public Report read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.n(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Report entity) throws IOException {
			com.valrebex.stag.generated.aux.j0(a, jsonWriter, entity);
		}
	}

	/**
	 * Handles only Asset.AssetOption, reading through aux.C and writing through aux.K0, and is
	 * reached only through its own factory branch.
	 */
	static class f extends TypeAdapter<Asset.AssetOption> {
		private final Gson a;

		public f(Gson gson) {
			a = gson;
		}

		@Override public Asset.AssetOption read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.C(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Asset.AssetOption entity) throws IOException {
			com.valrebex.stag.generated.aux.K0(a, jsonWriter, entity);
		}
	}

	/**
	 * Named c like the list-writing helper, with no clash; this class reads Comment through aux.z,
	 * the letter of Asset's adapter class.
	 */
	static class c extends TypeAdapter<Comment> {
		private final Gson a;

		public c(Gson gson) {
			a = gson;
		}

		@Override public Comment read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.z(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Comment entity) throws IOException {
			com.valrebex.stag.generated.aux.Q0(a, jsonWriter, entity);
		}
	}

	/**
	 * Theme adapter, reading through aux.e and writing through aux.c0.
	 */
	static class prn extends TypeAdapter<Theme> {
		private final Gson a;

		public prn(Gson gson) {
			a = gson;
		}

		@Override public Theme read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.e(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Theme entity) throws IOException {
			com.valrebex.stag.generated.aux.c0(a, jsonWriter, entity);
		}
	}

	/**
	 * Video adapter, reading through aux.v and writing through aux.r0.
	 */
	static class lpt8 extends TypeAdapter<Video> {
		private final Gson a;

		public lpt8(Gson gson) {
			a = gson;
		}

		@Override public Video read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.v(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Video entity) throws IOException {
			com.valrebex.stag.generated.aux.r0(a, jsonWriter, entity);
		}
	}

	/**
	 * Artist adapter, reading through aux.s and writing through aux.o0.
	 */
	static class lpt5 extends TypeAdapter<Artist> {
		private final Gson a;

		public lpt5(Gson gson) {
			a = gson;
		}

		@Override public Artist read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.s(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Artist entity) throws IOException {
			com.valrebex.stag.generated.aux.o0(a, jsonWriter, entity);
		}
	}

	/**
	 * Album adapter, reading through aux.j and writing through aux.O0.
	 */
	static class com5 extends TypeAdapter<Album> {
		private final Gson a;

		public com5(Gson gson) {
			a = gson;
		}

		@Override public Album read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.j(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Album entity) throws IOException {
			com.valrebex.stag.generated.aux.O0(a, jsonWriter, entity);
		}
	}

	/**
	 * Folder adapter, the last branch in Factory.create, reading through aux.g and writing through
	 * aux.e0.
	 */
	static class com2 extends TypeAdapter<Folder> {
		private final Gson a;

		public com2(Gson gson) {
			a = gson;
		}

		@Override public Folder read(JsonReader jsonReader) throws IOException {
			return com.valrebex.stag.generated.aux.g(a, jsonReader);
		}

		@Override public void write(JsonWriter jsonWriter, Folder entity) throws IOException {
			com.valrebex.stag.generated.aux.e0(a, jsonWriter, entity);
		}
	}
}
