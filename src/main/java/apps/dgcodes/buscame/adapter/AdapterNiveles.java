/*
 * Shows the level list as square tiles in a RecyclerView, each bound from a Niveles entry. Each
 * created holder is also collected in GlobalVars.G_VIEW_NIVELES, which the constructor resets.
 * Code outside the adapter can then reach the live tiles and, through each holder's tag, the level
 * each one shows. Taps go to the supplied ListenerGenerico with K.ACCION_SELECCIONAR_NIVEL, but
 * only for levels whose isActivo is true.
 */
package apps.dgcodes.buscame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.lib.listener.ListenerGenerico;

import java.io.Serializable;
import java.util.ArrayList;

public class AdapterNiveles extends RecyclerView.Adapter<AdapterNiveles.ViewHolderNivel> {

    private int size = 0;
    private Context context;
    private ArrayList<Niveles> niveles;
    private ListenerGenerico listener;

    public AdapterNiveles(Context context, ArrayList<Niveles> niveles, int size, ListenerGenerico listener) {
        this.context = context;
        this.niveles = niveles;
        this.listener = listener;
        this.size = size;

        // Creating a new adapter discards the holders collected for any previous one.
        GlobalVars.G_VIEW_NIVELES = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolderNivel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowHolder = LayoutInflater.from(context).inflate(R.layout.item_nivel, parent, false);
        ViewHolderNivel holder = new ViewHolderNivel(rowHolder);

        // Holders are added when created, not when bound, so the list has one entry per created
        // view, and RecyclerView reuses those views across positions.
        GlobalVars.G_VIEW_NIVELES.add(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderNivel holder, int position) {
        final Niveles nivel = this.niveles.get(position);

        holder.txtNivel.setText(String.valueOf(nivel.getNivel()));

        // Width and height both take the size passed to the constructor, giving square tiles of
        // that many pixels.
        holder.baseNivel.getLayoutParams().height = this.size;
        holder.baseNivel.getLayoutParams().width = this.size;


        //bloquear fondo
        holder.fondo.setBackgroundResource(nivel.isActivo() ? R.drawable.level : R.drawable.level_block);

        // A level that is neither completed nor active hides its stars. For example,
        // getEstrellas() of 2 fills star1 and star2 and leaves star3 empty.
        holder.layoutEstrellas.setVisibility((nivel.isCompletado() || nivel.isActivo()) ? View.VISIBLE : View.GONE);
        if(nivel.isCompletado() || nivel.isActivo()) {
            holder.star1.setImageResource(nivel.getEstrellas() >= 1 ? R.drawable.star : R.drawable.no_star);
            holder.star2.setImageResource(nivel.getEstrellas() >= 2 ? R.drawable.star : R.drawable.no_star);
            holder.star3.setImageResource(nivel.getEstrellas() >= 3 ? R.drawable.star : R.drawable.no_star);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time against the level bound to this tile, so tapping a
                // blocked tile does nothing.
                if(nivel.isActivo()) {
                    listener.accion(K.ACCION_SELECCIONAR_NIVEL, nivel, v);
                }
            }
        });

        // tag is updated on every bind, so it follows the level the holder currently shows.
        holder.tag = nivel;
    }

    @Override
    public int getItemCount() {
        return this.niveles.size();
    }


    /**
     * Holds the tile's views, looked up once per created row.
     */
    public static class ViewHolderNivel extends RecyclerView.ViewHolder implements Serializable {
        public LinearLayout view;
        public RelativeLayout baseNivel;
        public ImageView fondo;
        public TextView txtNivel;
        public LinearLayout layoutEstrellas;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;


        public Niveles tag;

        public ViewHolderNivel(View rowView) {
            super(rowView);
            view = rowView.findViewById(R.id.view);
            baseNivel = rowView.findViewById(R.id.baseNivel);
            fondo = rowView.findViewById(R.id.fondo);
            txtNivel = rowView.findViewById(R.id.txtNivel);
            layoutEstrellas = rowView.findViewById(R.id.layoutEstrellas);
            star1 = rowView.findViewById(R.id.star1);
            star2 = rowView.findViewById(R.id.star2);
            star3 = rowView.findViewById(R.id.star3);
        }
    }
}
