/*
 * Persists CarObjBean rows through Room. The constructor builds one insert adapter, one delete
 * adapter and one update adapter over the shared RoomDatabase, and each write method runs one of
 * them inside its own transaction. Inserts replace a row whose key collides with the new one,
 * while deletes and updates find rows by id alone. findList runs a query with one bound argument
 * and maps every cursor row back into a new CarObjBean, field by field. The column order in the
 * SQL strings and the parameter indexes in the bind methods must stay in step, because binding is
 * purely positional.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls through them raise unchecked warnings,
 * which this annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarObjBeanDao_Impl implements CarObjBeanDao {
  // Database handle shared by all three adapters and every method. It opens and closes the
  // transactions of the write methods and executes the query in findList.
  public final RoomDatabase __db;

  // Used by insertItem and insertItems. It holds the INSERT OR REPLACE statement and fills its 33
  // parameters from one entity.
  public final EntityInsertionAdapter __insertionAdapterOfCarObjBean;

  // Used by deleteItem and deleteItems. It binds only the id, so the other field values on the
  // passed entity have no effect.
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCarObjBean;

  // Used by updateItem and updateItems. It rewrites every column of the row whose id matches the
  // entity's id.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfCarObjBean;

  // All three adapters are created here against the same database, so every method can be called
  // right after construction.
  public CarObjBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarObjBean = new EntityInsertionAdapter<CarObjBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key collides with the new one is removed, and the new row
        // takes its place instead of the insert failing. The 33 columns listed here map by
        // position to parameters 1 through 33 in bind below.
        return "INSERT OR REPLACE INTO `CarObjBean`(`id`,`carid`,`carimg`,`carserie`,`carname`,`carnotime`,`mileage`,`compare_price_state`,`diff_price`,`price`,`zg_status`,`is_yicheng_pay`,`is_support_video`,`car_status`,`source_tag`,`itemType`,`title`,`recom_title`,`desc`,`date`,`status`,`message_id`,`message_type`,`is_financial`,`plantform`,`plantform_id`,`down_payment`,`order_code`,`deposit`,`deal_price`,`retainage_price`,`monthly_supply`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based. Each nullable field is bound as SQL NULL when it is null,
      // because the typed bind calls take values, not nulls. id is bound as a long and every other
      // nullable field as text.
      @Override
      public void bind(SupportSQLiteStatement stmt, CarObjBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.carid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.carid);
        }
        if (value.carimg == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.carimg);
        }
        if (value.carserie == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.carserie);
        }
        if (value.carname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.carname);
        }
        if (value.carnotime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.carnotime);
        }
        if (value.mileage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mileage);
        }
        if (value.compare_price_state == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.compare_price_state);
        }
        if (value.diff_price == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.diff_price);
        }
        if (value.price == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.price);
        }
        if (value.zg_status == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.zg_status);
        }
        if (value.is_yicheng_pay == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.is_yicheng_pay);
        }
        if (value.is_support_video == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.is_support_video);
        }
        if (value.car_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.car_status);
        }
        if (value.source_tag == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.source_tag);
        }
        // itemType is bound with no null check, so a value of 0 is written as 0 and never as NULL.
        stmt.bindLong(16, value.itemType);
        if (value.title == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.title);
        }
        if (value.recom_title == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.recom_title);
        }
        if (value.desc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.desc);
        }
        if (value.date == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.date);
        }
        if (value.status == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.status);
        }
        if (value.message_id == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.message_id);
        }
        if (value.message_type == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.message_type);
        }
        if (value.is_financial == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.is_financial);
        }
        if (value.plantform == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.plantform);
        }
        if (value.plantform_id == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.plantform_id);
        }
        if (value.down_payment == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.down_payment);
        }
        if (value.order_code == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.order_code);
        }
        if (value.deposit == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.deposit);
        }
        if (value.deal_price == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.deal_price);
        }
        if (value.retainage_price == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.retainage_price);
        }
        if (value.monthly_supply == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.monthly_supply);
        }
        // Parameter 33 is the last placeholder. A new column would have to be added to the column
        // list, the placeholder count and this sequence together.
        if (value.order_id == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.order_id);
        }
      }
    };
    // The delete adapter needs only the primary key to find the row.
    this.__deletionAdapterOfCarObjBean = new EntityDeletionOrUpdateAdapter<CarObjBean>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and in SQL `id = NULL` is never true. Deleting an entity whose id
        // is null therefore removes 0 rows.
        return "DELETE FROM `CarObjBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarObjBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // The update adapter's SET clause overwrites all 33 columns, including id itself, so the WHERE
    // clause needs the id a second time.
    this.__updateAdapterOfCarObjBean = new EntityDeletionOrUpdateAdapter<CarObjBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation during the update stop the statement with an error
        // instead of replacing or skipping rows. With a null id the WHERE clause matches nothing,
        // and the update changes 0 rows.
        return "UPDATE OR ABORT `CarObjBean` SET `id` = ?,`carid` = ?,`carimg` = ?,`carserie` = ?,`carname` = ?,`carnotime` = ?,`mileage` = ?,`compare_price_state` = ?,`diff_price` = ?,`price` = ?,`zg_status` = ?,`is_yicheng_pay` = ?,`is_support_video` = ?,`car_status` = ?,`source_tag` = ?,`itemType` = ?,`title` = ?,`recom_title` = ?,`desc` = ?,`date` = ?,`status` = ?,`message_id` = ?,`message_type` = ?,`is_financial` = ?,`plantform` = ?,`plantform_id` = ?,`down_payment` = ?,`order_code` = ?,`deposit` = ?,`deal_price` = ?,`retainage_price` = ?,`monthly_supply` = ?,`order_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarObjBean value) {
        // Parameters 1 to 33 fill the SET list in the same order as the insert binding. Parameter
        // 34 below feeds the WHERE clause.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.carid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.carid);
        }
        if (value.carimg == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.carimg);
        }
        if (value.carserie == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.carserie);
        }
        if (value.carname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.carname);
        }
        if (value.carnotime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.carnotime);
        }
        if (value.mileage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mileage);
        }
        if (value.compare_price_state == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.compare_price_state);
        }
        if (value.diff_price == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.diff_price);
        }
        if (value.price == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.price);
        }
        if (value.zg_status == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.zg_status);
        }
        if (value.is_yicheng_pay == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.is_yicheng_pay);
        }
        if (value.is_support_video == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.is_support_video);
        }
        if (value.car_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.car_status);
        }
        if (value.source_tag == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.source_tag);
        }
        // As in the insert binding, itemType is always bound as a number.
        stmt.bindLong(16, value.itemType);
        if (value.title == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.title);
        }
        if (value.recom_title == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.recom_title);
        }
        if (value.desc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.desc);
        }
        if (value.date == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.date);
        }
        if (value.status == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.status);
        }
        if (value.message_id == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.message_id);
        }
        if (value.message_type == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.message_type);
        }
        if (value.is_financial == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.is_financial);
        }
        if (value.plantform == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.plantform);
        }
        if (value.plantform_id == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.plantform_id);
        }
        if (value.down_payment == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.down_payment);
        }
        if (value.order_code == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.order_code);
        }
        if (value.deposit == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.deposit);
        }
        if (value.deal_price == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.deal_price);
        }
        if (value.retainage_price == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.retainage_price);
        }
        if (value.monthly_supply == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.monthly_supply);
        }
        if (value.order_id == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.order_id);
        }
        // Parameter 34 repeats the id for the WHERE clause. SET writes the same id back from
        // parameter 1, so the row keeps its key.
        if (value.id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.id);
        }
      }
    };
  }

  // Returns the rowid that the insert reports for the single item.
  @Override
  public long insertItem(CarObjBean item) {
    // beginTransaction, setTransactionSuccessful and endTransaction must come in this order. If
    // the insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the change back.
    __db.beginTransaction();
    try {
      // With REPLACE, an existing row with the same key is swapped for this item, and the returned
      // value is the rowid of the newly written row.
      long _result = __insertionAdapterOfCarObjBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All items are written in one transaction, so either every insert is kept or, if one throws,
  // none are.
  @Override
  public List<Long> insertItems(List<CarObjBean> items) {
    __db.beginTransaction();
    try {
      // The returned list holds one rowid per item, in the order the items were given.
      List<Long> _result = __insertionAdapterOfCarObjBean.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were deleted: 1 when a row with the item's id existed, otherwise 0.
  @Override
  public int deleteItem(CarObjBean item) {
    // _total starts at 0 and takes the adapter's count. The value is returned from inside try, and
    // endTransaction in the finally block still runs before the caller receives it.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCarObjBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all items in one transaction and returns the summed count of removed rows. Items whose
  // id is absent or null add 0. For example, three items of which two match stored rows return 2.
  @Override
  public int deleteItems(List<CarObjBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCarObjBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 if a row with the item's id was rewritten, or 0 if none matched.
  @Override
  public int updateItem(CarObjBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCarObjBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every item in one transaction. If any update aborts, the exception propagates and the
  // whole batch is rolled back, so a partial batch is never committed.
  @Override
  public int updateItems(List<CarObjBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per item and adds up the affected rows.
      _total +=__updateAdapterOfCarObjBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row whose date compares greater than the argument, with the highest id first, and
  // returns each as a new CarObjBean. No explicit transaction is opened here.
  @Override
  public List<CarObjBean> findList(int date) {
    final String _sql = "SELECT * FROM CarObjBean WHERE date > ? ORDER BY id DESC";
    // Takes a pooled query object sized for one argument. It has to be released after use, which
    // the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long at index 1, the only placeholder in the SQL.
    _statement.bindLong(_argIndex, date);
    // The query returns a cursor that must be closed. The finally block closes it even if mapping
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once by name before the loop rather than for each row.
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCarid = _cursor.getColumnIndexOrThrow("carid");
      final int _cursorIndexOfCarimg = _cursor.getColumnIndexOrThrow("carimg");
      final int _cursorIndexOfCarserie = _cursor.getColumnIndexOrThrow("carserie");
      final int _cursorIndexOfCarname = _cursor.getColumnIndexOrThrow("carname");
      final int _cursorIndexOfCarnotime = _cursor.getColumnIndexOrThrow("carnotime");
      final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
      final int _cursorIndexOfComparePriceState = _cursor.getColumnIndexOrThrow("compare_price_state");
      final int _cursorIndexOfDiffPrice = _cursor.getColumnIndexOrThrow("diff_price");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfZgStatus = _cursor.getColumnIndexOrThrow("zg_status");
      final int _cursorIndexOfIsYichengPay = _cursor.getColumnIndexOrThrow("is_yicheng_pay");
      final int _cursorIndexOfIsSupportVideo = _cursor.getColumnIndexOrThrow("is_support_video");
      final int _cursorIndexOfCarStatus = _cursor.getColumnIndexOrThrow("car_status");
      final int _cursorIndexOfSourceTag = _cursor.getColumnIndexOrThrow("source_tag");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfRecomTitle = _cursor.getColumnIndexOrThrow("recom_title");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("message_type");
      final int _cursorIndexOfIsFinancial = _cursor.getColumnIndexOrThrow("is_financial");
      final int _cursorIndexOfPlantform = _cursor.getColumnIndexOrThrow("plantform");
      final int _cursorIndexOfPlantformId = _cursor.getColumnIndexOrThrow("plantform_id");
      final int _cursorIndexOfDownPayment = _cursor.getColumnIndexOrThrow("down_payment");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfDeposit = _cursor.getColumnIndexOrThrow("deposit");
      final int _cursorIndexOfDealPrice = _cursor.getColumnIndexOrThrow("deal_price");
      final int _cursorIndexOfRetainagePrice = _cursor.getColumnIndexOrThrow("retainage_price");
      final int _cursorIndexOfMonthlySupply = _cursor.getColumnIndexOrThrow("monthly_supply");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
      // The list is presized to the cursor's row count. With no matching rows the loop never runs,
      // and an empty list is returned rather than null.
      final List<CarObjBean> _result = new ArrayList<CarObjBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarObjBean _item;
        _item = new CarObjBean();
        // getInt would turn a NULL id into 0, so this check keeps a missing id as null instead of
        // a misleading 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // getString returns null for a NULL column, so these fields need no separate null check.
        _item.carid = _cursor.getString(_cursorIndexOfCarid);
        _item.carimg = _cursor.getString(_cursorIndexOfCarimg);
        _item.carserie = _cursor.getString(_cursorIndexOfCarserie);
        _item.carname = _cursor.getString(_cursorIndexOfCarname);
        _item.carnotime = _cursor.getString(_cursorIndexOfCarnotime);
        _item.mileage = _cursor.getString(_cursorIndexOfMileage);
        _item.compare_price_state = _cursor.getString(_cursorIndexOfComparePriceState);
        _item.diff_price = _cursor.getString(_cursorIndexOfDiffPrice);
        _item.price = _cursor.getString(_cursorIndexOfPrice);
        _item.zg_status = _cursor.getString(_cursorIndexOfZgStatus);
        _item.is_yicheng_pay = _cursor.getString(_cursorIndexOfIsYichengPay);
        _item.is_support_video = _cursor.getString(_cursorIndexOfIsSupportVideo);
        _item.car_status = _cursor.getString(_cursorIndexOfCarStatus);
        _item.source_tag = _cursor.getString(_cursorIndexOfSourceTag);
        // itemType is read with getInt and has no null branch, which matches how it is written.
        _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.recom_title = _cursor.getString(_cursorIndexOfRecomTitle);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.message_id = _cursor.getString(_cursorIndexOfMessageId);
        _item.message_type = _cursor.getString(_cursorIndexOfMessageType);
        _item.is_financial = _cursor.getString(_cursorIndexOfIsFinancial);
        _item.plantform = _cursor.getString(_cursorIndexOfPlantform);
        _item.plantform_id = _cursor.getString(_cursorIndexOfPlantformId);
        _item.down_payment = _cursor.getString(_cursorIndexOfDownPayment);
        _item.order_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.deposit = _cursor.getString(_cursorIndexOfDeposit);
        _item.deal_price = _cursor.getString(_cursorIndexOfDealPrice);
        _item.retainage_price = _cursor.getString(_cursorIndexOfRetainagePrice);
        _item.monthly_supply = _cursor.getString(_cursorIndexOfMonthlySupply);
        _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run on
      // success and on error.
      _cursor.close();
      _statement.release();
    }
  }
}
